/*
 * Supplies the MyInfo presenter, typed as MyInfoContract.InteractorOutput, to Dagger through
 * PresenterModules. get draws a MyInfoContract.InteractorInput from the stored provider and passes
 * it to provideMyInfoPresenter. The static method accepts that interactor directly and leaves the
 * provider out.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.contract.user.MyInfoContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModules_ProvideMyInfoPresenterFactory
    implements Factory<MyInfoContract.InteractorOutput> {
  private final PresenterModules module;

  /**
   * Resolved inside each get call rather than at construction, so building the factory creates no
   * interactor.
   */
  private final Provider<MyInfoContract.InteractorInput> myInfoInteractorProvider;

  public PresenterModules_ProvideMyInfoPresenterFactory(
      PresenterModules module,
      Provider<MyInfoContract.InteractorInput> myInfoInteractorProvider) {
    this.module = module;
    this.myInfoInteractorProvider = myInfoInteractorProvider;
  }

  @Override
  public MyInfoContract.InteractorOutput get() {
    // The interactor is fetched before the module runs, so a failure in the provider stops get
    // before any presenter is built.
    return Preconditions.checkNotNull(
        module.provideMyInfoPresenter(myInfoInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModules_ProvideMyInfoPresenterFactory create(
      PresenterModules module, Provider<MyInfoContract.InteractorInput> myInfoInteractorProvider) {
    return new PresenterModules_ProvideMyInfoPresenterFactory(module, myInfoInteractorProvider);
  }

  /** Proxies {@link PresenterModules#provideMyInfoPresenter(MyInfoContract.InteractorInput)}. */
  public static MyInfoContract.InteractorOutput provideMyInfoPresenter(
      PresenterModules instance, MyInfoContract.InteractorInput paramInteractorInput) {
    // Same null rule as get: a null presenter from the module throws a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        instance.provideMyInfoPresenter(paramInteractorInput),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
