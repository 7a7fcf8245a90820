/*
 * Looks up a binding factory by layout resource id and builds the binding for an already inflated
 * root view. The table is filled once when the class loads. getDataBinder returns null for ids not
 * in the table, checks the root's tag against the layout's entry name, and only then calls the
 * factory with the component and view.
 */
package com.ralberel.sli;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralberel.sli.databinding.ActivityVideoConferenceBindingImpl;
import com.ralberel.sli.databinding.FragmentEmergencyCallBindingImpl;
import com.ralberel.sli.databinding.LayoutCallerIdBindingImpl;
import com.ralberel.sli.databinding.LayoutShareTextBindingImpl;
import com.ralberel.sli.databinding.LayoutStatsBindingImpl;
import com.ralberel.sli.databinding.ListItemBusinessDirectoryBindingImpl;
import com.ralberel.sli.databinding.ListItemContactBindingImpl;
import com.ralberel.sli.databinding.ListItemContactFooterBindingImpl;
import com.ralberel.sli.databinding.ListItemContactHeaderBindingImpl;
import com.ralberel.sli.databinding.ListItemMessageCardBindingImpl;
import com.ralberel.sli.databinding.ListItemRecentBindingImpl;
import com.ralberel.sli.databinding.LoginActivityBindingImpl;
import com.ralberel.sli.databinding.MenuOptionMicrophoneSwitchBindingImpl;
import com.ralberel.sli.databinding.MenuOptionVideoSwitchBindingImpl;
import com.ralberel.sli.databinding.ProgressIndicatorBindingImpl;
import java.util.HashMap;
import java.util.function.BiFunction;

/**
 * Maps this module's binding layouts to their binding classes. The root of each must carry the tag
 * "layout/NAME_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by R.layout id, and each value is a constructor reference that takes the component and
   * the root view. It is written only in the static block below, so lookups see a fixed table.
   */
  private static final HashMap<Integer, BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDERS = new HashMap<>();

  static {
    // Adding a binding layout means adding its import and an entry here. A layout left out of this
    // table gets null from getDataBinder.
    BINDERS.put(R.layout.activity_video_conference, ActivityVideoConferenceBindingImpl::new);
    BINDERS.put(R.layout.fragment_emergency_call, FragmentEmergencyCallBindingImpl::new);
    BINDERS.put(R.layout.layout_caller_id, LayoutCallerIdBindingImpl::new);
    BINDERS.put(R.layout.layout_share_text, LayoutShareTextBindingImpl::new);
    BINDERS.put(R.layout.layout_stats, LayoutStatsBindingImpl::new);
    BINDERS.put(R.layout.list_item_business_directory, ListItemBusinessDirectoryBindingImpl::new);
    BINDERS.put(R.layout.list_item_contact, ListItemContactBindingImpl::new);
    BINDERS.put(R.layout.list_item_contact_footer, ListItemContactFooterBindingImpl::new);
    BINDERS.put(R.layout.list_item_contact_header, ListItemContactHeaderBindingImpl::new);
    BINDERS.put(R.layout.list_item_message_card, ListItemMessageCardBindingImpl::new);
    BINDERS.put(R.layout.list_item_recent, ListItemRecentBindingImpl::new);
    BINDERS.put(R.layout.login_activity, LoginActivityBindingImpl::new);
    BINDERS.put(R.layout.menu_option_microphone_switch, MenuOptionMicrophoneSwitchBindingImpl::new);
    BINDERS.put(R.layout.menu_option_video_switch, MenuOptionVideoSwitchBindingImpl::new);
    BINDERS.put(R.layout.progress_indicator, ProgressIndicatorBindingImpl::new);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.login_activity finds LoginActivityBindingImpl::new.
    BiFunction<DataBindingComponent, View, ViewDataBinding> binder = BINDERS.get(layoutId);
    if (binder == null) {
      // Null here means the layout is not one of this mapper's, rather than an error.
      return null;
    }
    // The entry name is the resource file name without its extension. For login_activity, for
    // example, the expected tag is "layout/login_activity_0".
    String name = view.getResources().getResourceEntryName(layoutId);
    final Object tag = view.getTag();
    // Calling equals on the built string handles an untagged view: a null tag fails the check and
    // throws IllegalArgumentException instead of a NullPointerException.
    if (!("layout/" + name + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
    }
    return binder.apply(component, view);
  }
}
