/*
 * Injects the fragment's presenter. injectMembers takes one presenter from the provider and passes
 * it to the static injectPresenter, which writes the package-visible field directly.
 */
package app.product;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductLookupFragment_MembersInjector implements MembersInjector<ProductLookupFragment> {
  private final Provider<ProductVerifyPresenter> presenterProvider;

  public ProductLookupFragment_MembersInjector(Provider<ProductVerifyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ProductLookupFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ProductLookupFragment instance,
      ProductVerifyPresenter presenter) {
    // Plain field assignment, so the field must stay non-private.
    instance.presenter = presenter;
  }
}
