package profilecreation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alrelio.threesixty.data.models.SystemBarInfo;

import app.di6.ActivityComponent;
import base.BaseView2;
import ui.base.BaseFragment2;

/**
 * The profile-creation tab's default page. No code names what it holds, so it is an empty page.
 */
public class DefaultFragment extends BaseFragment2 {

    public static DefaultFragment newInstance() {
        return new DefaultFragment();
    }

    @Override
    protected void applyComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return null;
    }

    @Override
    protected BaseView2 createModule() {
        return null;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
