/*
 * Provides the token-push SharedPreferenceInput by passing SharedPreferencesManagement to
 * RepositoryModules.provideTokenPushSharedPreferences. Unlike the networking factories, its
 * dependency is the preferences helper rather than Retrofit, and its output type matches the
 * second dependency of the token-push repository factory.
 */
package com.galsalia.sw360.di.modules;

import com.galsalia.sw360.repository.contracts.token_push.TokenPushSharedPreferenceContract;
import com.galsalia.sw360.utils.SharedPreferencesManagement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModules_ProvideTokenPushSharedPreferencesFactory implements Factory<TokenPushSharedPreferenceContract.SharedPreferenceInput> {
  private final RepositoryModules module;

  /**
   * Queried on each get(); this class does not decide whether the same SharedPreferencesManagement
   * is reused.
   */
  private final Provider<SharedPreferencesManagement> sharedPreferencesManagementProvider;

  public RepositoryModules_ProvideTokenPushSharedPreferencesFactory(RepositoryModules module,
      Provider<SharedPreferencesManagement> sharedPreferencesManagementProvider) {
    this.module = module;
    this.sharedPreferencesManagementProvider = sharedPreferencesManagementProvider;
  }

  @Override
  public TokenPushSharedPreferenceContract.SharedPreferenceInput get() {
    // Resolves the helper, then calls the module through the static method, so both entry points
    // share the null check.
    return provideTokenPushSharedPreferences(module, sharedPreferencesManagementProvider.get());
  }

  public static RepositoryModules_ProvideTokenPushSharedPreferencesFactory create(
      RepositoryModules module,
      Provider<SharedPreferencesManagement> sharedPreferencesManagementProvider) {
    return new RepositoryModules_ProvideTokenPushSharedPreferencesFactory(module, sharedPreferencesManagementProvider);
  }

  public static TokenPushSharedPreferenceContract.SharedPreferenceInput provideTokenPushSharedPreferences(
      RepositoryModules instance, SharedPreferencesManagement sharedPreferencesManagement) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideTokenPushSharedPreferences(sharedPreferencesManagement), "Cannot return null from a non-@Nullable @Provides method");
  }
}
