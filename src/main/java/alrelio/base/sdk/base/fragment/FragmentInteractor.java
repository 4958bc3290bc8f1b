package alrelio.base.sdk.base.fragment;

/**
 * Told which button of an SDK prompt was pressed: true for the positive one.
 */
public interface FragmentInteractor {
    void onButtonClick(boolean accepted);
}
