/*
 * Describes the navigation action from the about-app screen to the PDF viewer, carrying one
 * non-null PdfViewerArguments under the key "pdfViewerArgs". The value is stored at construction,
 * written into a Bundle by getArguments, and compared and hashed through getPdfViewerArgs.
 */
package app.settings.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lehiso.remotelink.R;
import com.ixtatix.pdfviewer.PdfViewerArguments;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("checkstyle:missingjavadoc")
public class ActionAboutAppToPdfViewer implements NavDirections {
  /**
   * Holds the single argument under "pdfViewerArgs"; the constructor is the only writer.
   */
  public final HashMap argsMap = new HashMap();

  public ActionAboutAppToPdfViewer(@NonNull PdfViewerArguments pdfViewerArgs) {
    // Runtime check needed because @NonNull is only an annotation; a null argument is rejected
    // here.
    if (pdfViewerArgs == null) {
      throw new IllegalArgumentException("Argument \"pdfViewerArgs\" is marked as non-null but was passed a null value.");
    }
    this.argsMap.put("pdfViewerArgs", pdfViewerArgs);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (argsMap.containsKey("pdfViewerArgs")) {
      PdfViewerArguments pdfViewerArgs = (PdfViewerArguments) argsMap.get("pdfViewerArgs");
      // Branch is chosen by the declared PdfViewerArguments class, so it is the same for every
      // instance; a null value is stored with putParcelable.
      if (Parcelable.class.isAssignableFrom(PdfViewerArguments.class) || pdfViewerArgs == null) {
        __result.putParcelable("pdfViewerArgs", (Parcelable) Parcelable.class.cast(pdfViewerArgs));
      } else if (Serializable.class.isAssignableFrom(PdfViewerArguments.class)) {
        __result.putSerializable("pdfViewerArgs", (Serializable) Serializable.class.cast(pdfViewerArgs));
      } else {
        // Thrown only if PdfViewerArguments implements neither Parcelable nor Serializable, and
        // only once getArguments is called.
        throw new UnsupportedOperationException(PdfViewerArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_aboutAppFragment_to_pdfViewerFragment;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public PdfViewerArguments getPdfViewerArgs() {
    return (PdfViewerArguments) argsMap.get("pdfViewerArgs");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionAboutAppToPdfViewer that = (ActionAboutAppToPdfViewer) object;
    // A missing key on one side and a present key on the other makes the actions unequal before
    // any value is compared.
    if (argsMap.containsKey("pdfViewerArgs") != that.argsMap.containsKey("pdfViewerArgs")) {
      return false;
    }
    // Compares content through PdfViewerArguments.equals; two null values also count as equal.
    if (getPdfViewerArgs() != null ? !getPdfViewerArgs().equals(that.getPdfViewerArgs()) : that.getPdfViewerArgs() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getPdfViewerArgs() != null ? getPdfViewerArgs().hashCode() : 0);
    // Mixes in the action id after the argument hash: for argument hash h the result is 31 * (31 +
    // h) + action id.
    result = 31 * result + R.id.action_aboutAppFragment_to_pdfViewerFragment;
    return result;
  }

  @Override
  public String toString() {
    return "ActionAboutAppFragmentToPdfViewerFragment(actionId=" + R.id.action_aboutAppFragment_to_pdfViewerFragment + "){"
        + "pdfViewerArgs=" + getPdfViewerArgs()
        + "}";
  }
}
