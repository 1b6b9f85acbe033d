/*
 * Builds the three screen view models, GoLiveViewModel, InLiveViewModel and LiveLandingViewModel,
 * each wrapping a base view model that wraps a repository. Each chain has three providers. The
 * repository and base view model providers are wrapped in DoubleCheck and so cached per component,
 * while the outer view model provider is not, so every get() makes a new screen view model around
 * the same cached base. getHiltViewModelMap() exposes the three outer providers by class. The
 * repositories use the singleton NetworkClient, and the in-live base also uses the singleton RTC
 * sources.
 */
package app.injection;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.di.InLiveModule;
import app.viewmodel.ViewModelModule;

import com.android.shuru.live.beforelive.presentation.BaseGoLiveViewModel;
import com.android.shuru.live.beforelive.presentation.BaseGoLiveViewModelImp;
import com.android.shuru.live.beforelive.presentation.BaseLiveLandingViewModel;
import com.android.shuru.live.beforelive.presentation.BaseLiveLandingViewModelImp;
import com.android.shuru.live.beforelive.presentation.GoLiveRepository;
import com.android.shuru.live.beforelive.presentation.LiveLandingRepository;
import com.android.shuru.live.inlive.data.InLiveRepository;
import com.android.shuru.live.inlive.presentation.BaseInLiveViewModel;
import com.android.shuru.live.inlive.presentation.BaseInLiveViewModelImp;
import com.android.zero.live.beforelive.presentation.GoLiveViewModel;
import com.android.zero.live.beforelive.presentation.LiveLandingViewModel;
import com.android.zero.live.inlive.presentation.InLiveViewModel;
import com.google.common.collect.ImmutableMap;

import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelComponentImpl extends ViewModelComponentBase {

  public final ViewModelModule viewModelModule;

  public final InLiveModule inLiveModule;

  public final SingletonComponentImpl singletonImpl;
  
  public final ActivityRetainedComponentImpl activityRetainedImpl;
  
  /**
   * Self-reference given to each ViewModelProvider2 so its get() can reach the sibling provider
   * fields.
   */
  public final ViewModelComponentImpl viewModelImpl = this;
  
  public Provider<GoLiveRepository> goLiveRepositoryProvider;
  
  public Provider<BaseGoLiveViewModel> baseGoLiveViewModelProvider;
  
  public Provider<GoLiveViewModel> goLiveViewModelProvider;
  
  public Provider<InLiveRepository> inLiveRepositoryProvider;
  
  public Provider<BaseInLiveViewModel> baseInLiveViewModelProvider;
  
  public Provider<InLiveViewModel> inLiveViewModelProvider;
  
  public Provider<LiveLandingRepository> liveLandingRepositoryProvider;
  
  public Provider<BaseLiveLandingViewModel> baseLiveLandingViewModelProvider;
  
  public Provider<LiveLandingViewModel> liveLandingViewModelProvider;
  
  public ViewModelComponentImpl(SingletonComponentImpl singletonImpl,
      ActivityRetainedComponentImpl activityRetainedImpl, ViewModelModule viewModelModuleParam,
      InLiveModule inLiveModuleParam, SavedStateHandle savedStateHandleParam) {
    this.singletonImpl = singletonImpl;
    this.activityRetainedImpl = activityRetainedImpl;
      this.viewModelModule = viewModelModuleParam;
      this.inLiveModule = inLiveModuleParam;

    // Runs after singletonImpl is set, since each provider is given that field's value.
    initialize(viewModelModuleParam, inLiveModuleParam, savedStateHandleParam);

  }
  
  @SuppressWarnings("unchecked")
  private void initialize(final ViewModelModule viewModelModuleParam,
      final InLiveModule inLiveModuleParam, final SavedStateHandle savedStateHandleParam) {
    // Ids 0 to 2 form the go-live chain (view model, base, repository), 3 to 5 the in-live chain
    // and 6 to 8 the live-landing chain; the switch in ViewModelProvider2.get() uses the same
    // numbering, and both must change together.
    this.goLiveRepositoryProvider = DoubleCheck.provider(new ViewModelProvider2<>(singletonImpl, activityRetainedImpl, viewModelImpl, 2));
    this.baseGoLiveViewModelProvider = DoubleCheck.provider(new ViewModelProvider2<>(singletonImpl, activityRetainedImpl, viewModelImpl, 1));
    // Not wrapped in DoubleCheck: each get() returns a new GoLiveViewModel, yet all of them share
    // this component's one cached BaseGoLiveViewModelImp.
    this.goLiveViewModelProvider = new ViewModelProvider2<>(singletonImpl, activityRetainedImpl, viewModelImpl, 0);
    this.inLiveRepositoryProvider = DoubleCheck.provider(new ViewModelProvider2<>(singletonImpl, activityRetainedImpl, viewModelImpl, 5));
    this.baseInLiveViewModelProvider = DoubleCheck.provider(new ViewModelProvider2<>(singletonImpl, activityRetainedImpl, viewModelImpl, 4));
    // Same pattern for in-live: a new InLiveViewModel per get(), around one cached
    // BaseInLiveViewModelImp.
    this.inLiveViewModelProvider = new ViewModelProvider2<>(singletonImpl, activityRetainedImpl, viewModelImpl, 3);
    this.liveLandingRepositoryProvider = DoubleCheck.provider(new ViewModelProvider2<>(singletonImpl, activityRetainedImpl, viewModelImpl, 8));
    this.baseLiveLandingViewModelProvider = DoubleCheck.provider(new ViewModelProvider2<>(singletonImpl, activityRetainedImpl, viewModelImpl, 7));
    // Same pattern for live landing: a new LiveLandingViewModel per get(), around one cached
    // BaseLiveLandingViewModelImp.
    this.liveLandingViewModelProvider = new ViewModelProvider2<>(singletonImpl, activityRetainedImpl, viewModelImpl, 6);
  }
  
  @SuppressWarnings("rawtypes")
  @Override
  public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    // Keys are the classes matching the map in ActivityComponentImpl.getHiltInternalFactoryFactory();
    // the raw casts let typed providers fill ViewModel slots.
    return ImmutableMap.<Class<?>, Provider<ViewModel>>of(GoLiveViewModel.class, ((Provider) goLiveViewModelProvider), InLiveViewModel.class, ((Provider) inLiveViewModelProvider), LiveLandingViewModel.class, ((Provider) liveLandingViewModelProvider));
  }

  @Override
  public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    // None of these view models takes assisted arguments.
    return ImmutableMap.<Class<?>, Object>of();
  }

  /**
   * Creates one object per id and pulls its dependencies through the component's provider fields,
   * so those dependencies keep their caching.
   */
  public static final class ViewModelProvider2<T> implements Provider<T> {
    public final SingletonComponentImpl singletonImpl;

    public final ViewModelComponentImpl viewModelImpl;

    public final int providerId;

    public ViewModelProvider2(SingletonComponentImpl singletonImpl,
                                  ActivityRetainedComponentImpl activityRetainedImpl, ViewModelComponentImpl viewModelImpl,
        int providerId) {
      this.singletonImpl = singletonImpl;
      this.viewModelImpl = viewModelImpl;
      this.providerId = providerId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Example: the first goLiveViewModelProvider.get() runs id 0, which asks
      // baseGoLiveViewModelProvider (id 1), which asks goLiveRepositoryProvider (id 2) and through
      // it the singleton NetworkClient. Ids 1 and 2 are then cached, so a second id 0 call creates
      // only a new GoLiveViewModel.
      switch (providerId) {
        case 0: // com.android.zero.live.beforelive.presentation.GoLiveViewModel
        return (T) new GoLiveViewModel(viewModelImpl.baseGoLiveViewModelProvider.get());

        case 1: // com.android.shuru.live.beforelive.presentation.BaseGoLiveViewModel
        return (T) new BaseGoLiveViewModelImp(viewModelImpl.goLiveRepositoryProvider.get());

        case 2: // com.android.shuru.live.beforelive.presentation.GoLiveRepository
        return (T) new GoLiveRepository(singletonImpl.networkClientProvider.get());

        case 3: // com.android.zero.live.inlive.presentation.InLiveViewModel
        return (T) new InLiveViewModel(viewModelImpl.baseInLiveViewModelProvider.get());

        case 4: // com.android.shuru.live.inlive.presentation.BaseInLiveViewModel
        // Uses this component's InLiveRepository, a different instance from the one cached in
        // ServiceComponentImpl, while both share the singleton RTC sources.
        return (T) new BaseInLiveViewModelImp(singletonImpl.rtcClientSourceProvider.get(), singletonImpl.rtcChannelSourceProvider.get(), viewModelImpl.inLiveRepositoryProvider.get(), false);

        case 5: // com.android.shuru.live.inlive.data.InLiveRepository
        return (T) new InLiveRepository(singletonImpl.networkClientProvider.get());

        case 6: // com.android.zero.live.beforelive.presentation.LiveLandingViewModel
        return (T) new LiveLandingViewModel(viewModelImpl.baseLiveLandingViewModelProvider.get());

        case 7: // com.android.shuru.live.beforelive.presentation.BaseLiveLandingViewModel
        return (T) new BaseLiveLandingViewModelImp(viewModelImpl.liveLandingRepositoryProvider.get());

        case 8: // com.android.shuru.live.beforelive.presentation.LiveLandingRepository
        return (T) new LiveLandingRepository(singletonImpl.networkClientProvider.get());

        // Ids outside 0 to 8 are never assigned in initialize(); one would throw.
        default: throw new AssertionError(providerId);
      }
    }
  }
}
