package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bindings.CrackScreenIntroBinding;

/**
 * The crack test intro's binding as RecyclerListBinding fills it: the start button, the screen's
 * image, the loader, the instructions, the loading text and the screen name.
 */
public abstract class RecyclerBindingBase extends CrackScreenIntroBinding {
    protected RecyclerBindingBase(Object _bindingComponent, View _root, Button button, ImageView imageView, ProgressBar progressBar, RecyclerView recyclerView, TextView textView, TextView textView2) {
        super(_bindingComponent, _root, 0, button, progressBar, imageView, textView, recyclerView, textView2);
    }
}
