package com.ralberel.sli;

import android.util.SparseIntArray;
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
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.util.HashMap;

/**
 * Maps this module's binding layouts to their binding classes, by layout id or by the root tag
 * "layout/NAME_0" that each processed layout carries.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYVIDEOCONFERENCE = 1;

  private static final int LAYOUT_FRAGMENTEMERGENCYCALL = 2;

  private static final int LAYOUT_LAYOUTCALLERID = 3;

  private static final int LAYOUT_LAYOUTSHARETEXT = 4;

  private static final int LAYOUT_LAYOUTSTATS = 5;

  private static final int LAYOUT_LISTITEMBUSINESSDIRECTORY = 6;

  private static final int LAYOUT_LISTITEMCONTACT = 7;

  private static final int LAYOUT_LISTITEMCONTACTFOOTER = 8;

  private static final int LAYOUT_LISTITEMCONTACTHEADER = 9;

  private static final int LAYOUT_LISTITEMMESSAGECARD = 10;

  private static final int LAYOUT_LISTITEMRECENT = 11;

  private static final int LAYOUT_LOGINACTIVITY = 12;

  private static final int LAYOUT_MENUOPTIONMICROPHONESWITCH = 13;

  private static final int LAYOUT_MENUOPTIONVIDEOSWITCH = 14;

  private static final int LAYOUT_PROGRESSINDICATOR = 15;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralberel.sli.R.layout.activity_video_conference, LAYOUT_ACTIVITYVIDEOCONFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralberel.sli.R.layout.fragment_emergency_call, LAYOUT_FRAGMENTEMERGENCYCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralberel.sli.R.layout.layout_caller_id, LAYOUT_LAYOUTCALLERID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralberel.sli.R.layout.layout_share_text, LAYOUT_LAYOUTSHARETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralberel.sli.R.layout.layout_stats, LAYOUT_LAYOUTSTATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralberel.sli.R.layout.list_item_business_directory, LAYOUT_LISTITEMBUSINESSDIRECTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralberel.sli.R.layout.list_item_contact, LAYOUT_LISTITEMCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralberel.sli.R.layout.list_item_contact_footer, LAYOUT_LISTITEMCONTACTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralberel.sli.R.layout.list_item_contact_header, LAYOUT_LISTITEMCONTACTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralberel.sli.R.layout.list_item_message_card, LAYOUT_LISTITEMMESSAGECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralberel.sli.R.layout.list_item_recent, LAYOUT_LISTITEMRECENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralberel.sli.R.layout.login_activity, LAYOUT_LOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralberel.sli.R.layout.menu_option_microphone_switch, LAYOUT_MENUOPTIONMICROPHONESWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralberel.sli.R.layout.menu_option_video_switch, LAYOUT_MENUOPTIONVIDEOSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralberel.sli.R.layout.progress_indicator, LAYOUT_PROGRESSINDICATOR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYVIDEOCONFERENCE: {
          if ("layout/activity_video_conference_0".equals(tag)) {
            return new ActivityVideoConferenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_conference is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMERGENCYCALL: {
          if ("layout/fragment_emergency_call_0".equals(tag)) {
            return new FragmentEmergencyCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_emergency_call is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCALLERID: {
          if ("layout/layout_caller_id_0".equals(tag)) {
            return new LayoutCallerIdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_caller_id is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHARETEXT: {
          if ("layout/layout_share_text_0".equals(tag)) {
            return new LayoutShareTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_share_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTATS: {
          if ("layout/layout_stats_0".equals(tag)) {
            return new LayoutStatsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_stats is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMBUSINESSDIRECTORY: {
          if ("layout/list_item_business_directory_0".equals(tag)) {
            return new ListItemBusinessDirectoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_business_directory is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCONTACT: {
          if ("layout/list_item_contact_0".equals(tag)) {
            return new ListItemContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCONTACTFOOTER: {
          if ("layout/list_item_contact_footer_0".equals(tag)) {
            return new ListItemContactFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_contact_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCONTACTHEADER: {
          if ("layout/list_item_contact_header_0".equals(tag)) {
            return new ListItemContactHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_contact_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMESSAGECARD: {
          if ("layout/list_item_message_card_0".equals(tag)) {
            return new ListItemMessageCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_message_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRECENT: {
          if ("layout/list_item_recent_0".equals(tag)) {
            return new ListItemRecentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_recent is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACTIVITY: {
          if ("layout/login_activity_0".equals(tag)) {
            return new LoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUOPTIONMICROPHONESWITCH: {
          if ("layout/menu_option_microphone_switch_0".equals(tag)) {
            return new MenuOptionMicrophoneSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_option_microphone_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUOPTIONVIDEOSWITCH: {
          if ("layout/menu_option_video_switch_0".equals(tag)) {
            return new MenuOptionVideoSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_option_video_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSINDICATOR: {
          if ("layout/progress_indicator_0".equals(tag)) {
            return new ProgressIndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_indicator is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No binding layout here has a <merge> root, so none binds several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/activity_video_conference_0", com.ralberel.sli.R.layout.activity_video_conference);
      sKeys.put("layout/fragment_emergency_call_0", com.ralberel.sli.R.layout.fragment_emergency_call);
      sKeys.put("layout/layout_caller_id_0", com.ralberel.sli.R.layout.layout_caller_id);
      sKeys.put("layout/layout_share_text_0", com.ralberel.sli.R.layout.layout_share_text);
      sKeys.put("layout/layout_stats_0", com.ralberel.sli.R.layout.layout_stats);
      sKeys.put("layout/list_item_business_directory_0", com.ralberel.sli.R.layout.list_item_business_directory);
      sKeys.put("layout/list_item_contact_0", com.ralberel.sli.R.layout.list_item_contact);
      sKeys.put("layout/list_item_contact_footer_0", com.ralberel.sli.R.layout.list_item_contact_footer);
      sKeys.put("layout/list_item_contact_header_0", com.ralberel.sli.R.layout.list_item_contact_header);
      sKeys.put("layout/list_item_message_card_0", com.ralberel.sli.R.layout.list_item_message_card);
      sKeys.put("layout/list_item_recent_0", com.ralberel.sli.R.layout.list_item_recent);
      sKeys.put("layout/login_activity_0", com.ralberel.sli.R.layout.login_activity);
      sKeys.put("layout/menu_option_microphone_switch_0", com.ralberel.sli.R.layout.menu_option_microphone_switch);
      sKeys.put("layout/menu_option_video_switch_0", com.ralberel.sli.R.layout.menu_option_video_switch);
      sKeys.put("layout/progress_indicator_0", com.ralberel.sli.R.layout.progress_indicator);
    }
  }
}
