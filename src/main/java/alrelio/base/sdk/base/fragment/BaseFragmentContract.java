package alrelio.base.sdk.base.fragment;

/**
 * What an SDK screen offers its fragments: the activity component they build theirs on.
 *
 * @param <B> the activity component type
 */
public interface BaseFragmentContract<B> {
    B getBaseActivityComponent();
}
