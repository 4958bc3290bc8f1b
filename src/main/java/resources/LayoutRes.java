package resources;

import com.alrelio.threesixty.R;

/** The app's layout resources under the names this code uses. */
public final class LayoutRes {
    public static final int serv_base_layout = R.layout.serv_base_layout;
    public static final int serv_fragment_attention_confirm = R.layout.serv_fragment_attention_confirm;
    public static final int serv_fragment_attention_instruction = R.layout.serv_fragment_attention_instruction;
    public static final int serv_partial_toolbar = R.layout.serv_partial_toolbar;

    private LayoutRes() {
    }
}
