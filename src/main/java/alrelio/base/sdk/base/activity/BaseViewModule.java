package alrelio.base.sdk.base.activity;

import alrelio.base.sdk.base.contract.BaseView;

/**
 * Module that hands a screen's view to the presenters built for it.
 */
public class BaseViewModule {
  private final BaseView baseView;

  public BaseViewModule(BaseView baseView) {
    this.baseView = baseView;
  }

  public BaseView getBaseView() {
    return baseView;
  }

  public BaseViewModule getBaseViewModule() {
    return this;
  }
}
