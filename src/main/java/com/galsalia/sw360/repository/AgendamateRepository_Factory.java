/*
 * Supplies AgendamateRepository objects to Dagger. The factory holds a Provider of the networking
 * input. get() asks that provider for a networking object at call time and hands it to
 * newInstance, which runs the repository constructor. create() builds the factory from a provider,
 * and newInstance() builds a repository from a networking object directly.
 */
package com.galsalia.sw360.repository;

import com.galsalia.sw360.repository.contracts.agendamade.AgendamateNetworkingContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgendamateRepository_Factory implements Factory<AgendamateRepository> {
  private final Provider<AgendamateNetworkingContract.NetworkingInput> agendamateNetworkingProvider;

  public AgendamateRepository_Factory(
      Provider<AgendamateNetworkingContract.NetworkingInput> agendamateNetworkingProvider) {
    // Stored without a null check, so a null provider fails only in get().
    this.agendamateNetworkingProvider = agendamateNetworkingProvider;
  }

  @Override
  public AgendamateRepository get() {
    // Each call builds a new repository.
    return newInstance(agendamateNetworkingProvider.get());
  }

  public static AgendamateRepository_Factory create(
      Provider<AgendamateNetworkingContract.NetworkingInput> agendamateNetworkingProvider) {
    return new AgendamateRepository_Factory(agendamateNetworkingProvider);
  }

  public static AgendamateRepository newInstance(
      AgendamateNetworkingContract.NetworkingInput agendamateNetworking) {
    return new AgendamateRepository(agendamateNetworking);
  }
}
