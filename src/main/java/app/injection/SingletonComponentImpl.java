/*
 * Application-wide component holding five cached providers for the RTC stack and the network
 * client. Every provider is a SingletonProvider wrapped in DoubleCheck, so each object is made on
 * its first get() and reused for the life of the component. It also starts the lower components:
 * serviceComponentBuilder() and retainedComponentBuilder() return new builders that carry this
 * component down, and the service, view and view-model components read their RTC and network
 * objects from these fields.
 */
package app.injection;

import android.content.Context;

import app.audio.HmsUpdateLogger;
import app.audio.HmsSdkFactory;
import app.di.RtcModule;
import app.network.NetworkModule;
import app.rtc.RtcLogger;
import app.rtc.RtcChannelSource;
import app.rtc.RtcClientSource;

import com.android.shuru.live.network.NetworkClient;
import com.android.zero.common.base.BaseApplication;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;

import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

public final class SingletonComponentImpl extends SingletonComponentBase {
  public final NetworkModule networkModule;

  public final ApplicationContextModule appModule;

  public final RtcModule rtcModule;
  
  /**
   * Self-reference handed to each SingletonProvider so its get() can reach the sibling provider
   * fields.
   */
  public final SingletonComponentImpl singletonImpl = this;
  
  public Provider<HmsSdkFactory> rtcClientProvider;
  
  public Provider<RtcClientSource> rtcClientSourceProvider;
  
  public Provider<RtcLogger> rtcChannelEventFlowProvider;
  
  public Provider<RtcChannelSource> rtcChannelSourceProvider;
  
  public Provider<NetworkClient> networkClientProvider;
  
  public SingletonComponentImpl(NetworkModule networkModuleParam, ApplicationContextModule applicationContextModuleParam,
      RtcModule rtcModuleParam) {
    this.networkModule = networkModuleParam;
    this.appModule = applicationContextModuleParam;
    this.rtcModule = rtcModuleParam;

    // Runs after the three module fields are set; case 2 reads appModule when it is first asked.
    initialize(networkModuleParam, applicationContextModuleParam, rtcModuleParam);

  }
  
  @SuppressWarnings("unchecked")
  private void initialize(final NetworkModule networkModuleParam,
      final ApplicationContextModule applicationContextModuleParam, final RtcModule rtcModuleParam) {
    // Assignment order does not matter here: providers read each other's fields only inside get(),
    // and nothing calls get() before this method returns.
    this.rtcClientProvider = DoubleCheck.provider(new SingletonProvider<>(singletonImpl, 2));
    this.rtcClientSourceProvider = DoubleCheck.provider(new SingletonProvider<>(singletonImpl, 1));
    this.rtcChannelEventFlowProvider = DoubleCheck.provider(new SingletonProvider<>(singletonImpl, 3));
    // Ids match the switch below: 0 RtcChannelSource, 1 RtcClientSource, 2 HmsSdkFactory, 3
    // RtcLogger (channel event flow), 4 NetworkClient.
    this.rtcChannelSourceProvider = DoubleCheck.provider(new SingletonProvider<>(singletonImpl, 0));
    this.networkClientProvider = DoubleCheck.provider(new SingletonProvider<>(singletonImpl, 4));
  }
  
  @Override
  public void injectApplication(BaseApplication application) {
    // Do nothing.
  }
  
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    // No values are contributed to this set.
    return ImmutableSet.<Boolean>of();
    }
  
  @Override
  public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilder(singletonImpl);
  }
  
  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // The builder named ViewWithFragmentComponentBuilder builds an ActivityRetainedComponentImpl;
    // each call returns a new builder.
    return new ViewWithFragmentComponentBuilder(singletonImpl);
  }

  public static final class SingletonProvider<T> implements Provider<T> {
    public final SingletonComponentImpl singletonImpl;

    public final int providerId;

    public SingletonProvider(SingletonComponentImpl singletonImpl, int providerId) {
      this.singletonImpl = singletonImpl;
      this.providerId = providerId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Example: the first rtcChannelSourceProvider.get() runs case 0, which asks for case 1,
      // which asks for case 2 and so reads the application context; then case 3 runs. All four
      // results are cached, so a second call returns the same RtcChannelSource and creates
      // nothing.
      switch (providerId) {
        case 0: // RtcChannelSource
        return (T) new RtcChannelSource(singletonImpl.rtcClientSourceProvider.get(), singletonImpl.rtcChannelEventFlowProvider.get());

        case 1: // RtcClientSource
        // The two nulls and false are fixed literals; no module supplies these arguments.
        return (T) new RtcClientSource(singletonImpl.rtcClientProvider.get(), null, null, false);

        case 2: { // HmsSdkFactory
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.appModule);
          // A null context fails here, on first request, rather than later inside HmsSdkFactory.
          Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
          return (T) new HmsSdkFactory(context);
        }

        case 3: // RtcLogger
        // The provider is typed RtcLogger; the instance returned is the HMS HmsUpdateLogger.
        return (T) new HmsUpdateLogger();

        case 4: // com.android.shuru.live.network.NetworkClient
        return (T) new NetworkClient();

        // Ids outside 0 to 4 are never created in initialize(); one would throw.
        default: throw new AssertionError(providerId);
      }
    }
  }
}
