package com.google.firebase.inappmessaging.internal;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsRequest;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.InAppMessagingSdkServingGrpc;

import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import rpc.RpcCall;
import rpc.RpcChannel;
import rpc.RpcMethod;
import rpcstub.StubBase;
import rpcstub.StubCalls;

/**
 * Wraps a blocking stub so that each campaign fetch runs synchronously on the calling thread.
 */
public class GrpcClient {
    private final InAppMessagingSdkServingGrpc.InAppMessagingSdkServingBlockingStub stub;

    public GrpcClient(InAppMessagingSdkServingGrpc.InAppMessagingSdkServingBlockingStub inAppMessagingSdkServingBlockingStub) {
        this.stub = inAppMessagingSdkServingBlockingStub;
    }

    public FetchEligibleCampaignsResponse fetchEligibleCampaigns(FetchEligibleCampaignsRequest fetchEligibleCampaignsRequest) {
        InAppMessagingSdkServingGrpc.InAppMessagingSdkServingBlockingStub inAppMessagingSdkServingBlockingStub = this.stub;
        // Each fetch gets its own deadline of 30000 ms (30 seconds), counted from this call.
        StubBase withDeadlineAfter = inAppMessagingSdkServingBlockingStub.withDeadlineAfter(30000, TimeUnit.MILLISECONDS);
        RpcChannel channel = withDeadlineAfter.getChannel();
        RpcMethod<FetchEligibleCampaignsRequest, FetchEligibleCampaignsResponse> fetchEligibleCampaignsMethod = InAppMessagingSdkServingGrpc.getFetchEligibleCampaignsMethod();
        io.grpc.b_2 callOptions = withDeadlineAfter.getCallOptions();
        Logger logger = StubCalls.logger;
        // Response callbacks are queued on this executor and run by the calling thread inside
        // waitAndDrain, not on a pool.
        StubCalls.CallerThreadExecutor executor = new StubCalls.CallerThreadExecutor();
        // Marks the call options as a blocking call and sends callbacks to the executor above.
        io.grpc.b_2.b_3 builder = io.grpc.b_2.c(callOptions.g(StubCalls.stubTypeKey, StubCalls.StubType.BLOCKING));
        builder.b = executor;
        RpcCall call = channel.createCall(fetchEligibleCampaignsMethod, new io.grpc.b_2(builder, null));
        boolean interrupted = false;
        try {
            ListenableFuture future = StubCalls.futureCall(call, fetchEligibleCampaignsRequest);
            // Blocking call: run the call's callbacks on this thread until the response is ready.
            while (!future.isDone()) {
                try {
                    executor.waitAndDrain();
                } catch (InterruptedException e) {
                    // An interrupt cancels the call, but the loop keeps draining until the future
                    // completes so the cancellation is delivered.
                    interrupted = true;
                    call.cancel("Thread interrupted", e);
                }
            }
            executor.shutdown();
            return (FetchEligibleCampaignsResponse) StubCalls.getUnchecked(future);
        } catch (RuntimeException e) {
            // Any failure cancels the call before the exception propagates.
            StubCalls.cancelAndThrow(call, e);
            throw null;
        } catch (Error e) {
            StubCalls.cancelAndThrow(call, e);
            throw null;
        } finally {
            // Restores the interrupt status that was caught in the loop, so callers still see it.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
