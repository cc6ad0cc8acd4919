/*
 * Describes the navigation action from the about-app screen to the HTML viewer, carrying one
 * required HtmlViewerArguments value under the key "htmlViewerArgs". The constructor checks the
 * value and stores it in a map. getArguments copies it into a Bundle, and equals, hashCode and
 * toString all read it back through getHtmlViewerArgs.
 */
package app.settings.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lehiso.remotelink.R;
import com.ixtatix.remotecontrol.presentation.htmlViewer.HtmlViewerArguments;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("checkstyle:missingjavadoc")
public class ActionAboutAppToHtmlViewer implements NavDirections {
  /**
   * Raw map from argument name to value; only the constructor writes to it, always under
   * "htmlViewerArgs".
   */
  public final HashMap argsMap = new HashMap();

  public ActionAboutAppToHtmlViewer(@NonNull HtmlViewerArguments htmlViewerArgs) {
    if (htmlViewerArgs == null) {
      // The @NonNull annotation is not checked at runtime, so this explicit test is what rejects a
      // null argument.
      throw new IllegalArgumentException("Argument \"htmlViewerArgs\" is marked as non-null but was passed a null value.");
    }
    this.argsMap.put("htmlViewerArgs", htmlViewerArgs);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (argsMap.containsKey("htmlViewerArgs")) {
      HtmlViewerArguments htmlViewerArgs = (HtmlViewerArguments) argsMap.get("htmlViewerArgs");
      // The choice depends on the declared class HtmlViewerArguments, not the stored instance, so
      // every call takes the same branch; a null value also goes through putParcelable.
      if (Parcelable.class.isAssignableFrom(HtmlViewerArguments.class) || htmlViewerArgs == null) {
        __result.putParcelable("htmlViewerArgs", (Parcelable) Parcelable.class.cast(htmlViewerArgs));
      } else if (Serializable.class.isAssignableFrom(HtmlViewerArguments.class)) {
        __result.putSerializable("htmlViewerArgs", (Serializable) Serializable.class.cast(htmlViewerArgs));
      } else {
        // Reached only when the argument type implements neither interface, and then it fails when
        // arguments are read, not at construction.
        throw new UnsupportedOperationException(HtmlViewerArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_aboutAppFragment_to_htmlViewerFragment;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public HtmlViewerArguments getHtmlViewerArgs() {
    return (HtmlViewerArguments) argsMap.get("htmlViewerArgs");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionAboutAppToHtmlViewer that = (ActionAboutAppToHtmlViewer) object;
    // Key presence is compared first, so an instance lacking the key never equals one that holds
    // it.
    if (argsMap.containsKey("htmlViewerArgs") != that.argsMap.containsKey("htmlViewerArgs")) {
      return false;
    }
    // Uses HtmlViewerArguments.equals, so two separate argument objects with equal content make
    // equal actions.
    if (getHtmlViewerArgs() != null ? !getHtmlViewerArgs().equals(that.getHtmlViewerArgs()) : that.getHtmlViewerArgs() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getHtmlViewerArgs() != null ? getHtmlViewerArgs().hashCode() : 0);
    // With an argument hash h, the result is 31 * (31 + h) + the action id, so equal actions
    // always hash alike.
    result = 31 * result + R.id.action_aboutAppFragment_to_htmlViewerFragment;
    return result;
  }

  @Override
  public String toString() {
    return "ActionAboutAppFragmentToHtmlViewerFragment(actionId=" + R.id.action_aboutAppFragment_to_htmlViewerFragment + "){"
        + "htmlViewerArgs=" + getHtmlViewerArgs()
        + "}";
  }
}
