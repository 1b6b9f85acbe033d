/*
 * Builds a service component from the singleton component and a service, creating a new
 * ServiceModule for each build; SingletonComponentImpl.serviceComponentBuilder() supplies a fresh
 * builder on each call.
 */
package app.injection;

import android.app.Service;

import app.di.ServiceModule;

public final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
  public final SingletonComponentImpl singletonImpl;
  
  public Service service;
  
  public ServiceComponentBuilder(SingletonComponentImpl singletonImpl) {
    this.singletonImpl = singletonImpl;
  }

  @Override
  public ServiceComponentBuilder service(Service service) {
    this.service = service;
    return this;
  }

  @Override
  public dagger.hilt.android.components.ServiceComponent build() {
    return new ServiceComponentImpl(singletonImpl, new ServiceModule(), service);
  }
}
