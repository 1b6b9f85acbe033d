/*
 * Service-level component that gives the ongoing-call service an in-live view model. It keeps its
 * own cached InLiveRepository and BaseInLiveViewModelImp, built on first request by
 * ServiceComponentProvider, while the RTC sources and network client come from the singleton
 * component. So a service component and a view model component each get their own repository and
 * base view model, but share one RtcClientSource, RtcChannelSource and NetworkClient.
 */
package app.injection;

import android.app.Service;

import app.di.ServiceModule;

import com.android.shuru.live.inlive.data.InLiveRepository;
import com.android.shuru.live.inlive.presentation.BaseInLiveViewModel;
import com.android.shuru.live.inlive.presentation.BaseInLiveViewModelImp;
import com.android.zero.service.OngoingCallService;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ServiceComponentImpl extends ServiceComponentBase {
  public final ServiceModule serviceModule;
  
  public final SingletonComponentImpl singletonImpl;
  
  public final ServiceComponentImpl serviceImpl = this;
  
  public Provider<InLiveRepository> inLiveRepositoryProvider;
  
  public Provider<BaseInLiveViewModel> baseInLiveViewModelProvider;
  
  public ServiceComponentImpl(SingletonComponentImpl singletonImpl,
      ServiceModule serviceModuleParam, Service serviceParam) {
    this.singletonImpl = singletonImpl;
    this.serviceModule = serviceModuleParam;

    // Runs after singletonImpl is set, since both providers are given that field's value.
    initialize(serviceModuleParam, serviceParam);

  }
  
  @SuppressWarnings("unchecked")
  private void initialize(final ServiceModule serviceModuleParam, final Service serviceParam) {
    this.inLiveRepositoryProvider = DoubleCheck.provider(new ServiceComponentProvider<>(singletonImpl, serviceImpl, 1));
    // Both providers must exist before any get(), because id 0 reads inLiveRepositoryProvider at
    // the moment it runs.
    this.baseInLiveViewModelProvider = DoubleCheck.provider(new ServiceComponentProvider<>(singletonImpl, serviceImpl, 0));
  }

  @Override
  public void injectOngoingCallService(OngoingCallService ongoingCallService) {

    // The first call builds the repository, then the view model, and caches both; any later
    // service injected by this same component receives the same view model instance.
    ongoingCallService.baseInLiveViewModel = baseInLiveViewModelProvider.get();
  }

  public static final class ServiceComponentProvider<T> implements Provider<T> {
    public final SingletonComponentImpl singletonImpl;

    public final ServiceComponentImpl serviceImpl;

    public final int providerId;

    public ServiceComponentProvider(SingletonComponentImpl singletonImpl, ServiceComponentImpl serviceImpl,
        int providerId) {
      this.singletonImpl = singletonImpl;
      this.serviceImpl = serviceImpl;
      this.providerId = providerId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (providerId) {
        case 0: // com.android.shuru.live.inlive.presentation.BaseInLiveViewModel
        return (T) new BaseInLiveViewModelImp(singletonImpl.rtcClientSourceProvider.get(), singletonImpl.rtcChannelSourceProvider.get(), serviceImpl.inLiveRepositoryProvider.get(), false);

        case 1: // com.android.shuru.live.inlive.data.InLiveRepository
        return (T) new InLiveRepository(singletonImpl.networkClientProvider.get());

        // Only ids 0 and 1 are created in initialize(); any other id throws.
        default: throw new AssertionError(providerId);
      }
    }
  }
}
