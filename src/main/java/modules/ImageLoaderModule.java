package modules;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Module of the base SDK's app component for image loading.
 */
public class ImageLoaderModule {
  public RequestManager provideGlide(Context context) {
    return Glide.with(context);
  }
}
