package res;

import com.alrelio.threesixty.R;

/** The app's layout resources under the names this code uses. */
public final class LayoutRes {
    public static final int buttonText = R.layout.serv_fragment_attention_confirm;
    public static final int fragment_attention_confirm = R.layout.serv_fragment_attention_confirm;
    public static final int fragment_attention_instructions = R.layout.serv_fragment_attention_instruction;
    public static final int imageText = R.layout.serv_fragment_attention_instruction;
    public static final int loadingDialog = R.layout.loading_dialog;
    public static final int servPartialToolbar = R.layout.serv_partial_toolbar;
    public static final int toolbarFrame = R.layout.serv_base_layout;

    private LayoutRes() {
    }
}
