/*
 * Adapts OauthServerModule.providesAuthenticationService to Dagger's Factory interface. Each get()
 * fetches Gson from its provider and calls the module again, so every call builds a new Retrofit
 * service.
 */
package com.obdetor.fearless.ghana.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class OauthServerModule_ProvidesAuthenticationServiceFactory
    implements Factory<AuthenticationService> {
  private final OauthServerModule module;

  private final Provider<Gson> gsonProvider;

  public OauthServerModule_ProvidesAuthenticationServiceFactory(
      OauthServerModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AuthenticationService get() {
    // A null from the module becomes a NullPointerException carrying this message instead of being
    // passed on.
    return Preconditions.checkNotNull(
        module.providesAuthenticationService(gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthenticationService> create(
      OauthServerModule module, Provider<Gson> gsonProvider) {
    return new OauthServerModule_ProvidesAuthenticationServiceFactory(module, gsonProvider);
  }
}
