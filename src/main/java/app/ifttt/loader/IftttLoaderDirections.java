/*
 * Describes the navigation action from the IFTTT intro screen to the IFTTT loader screen and
 * carries its IftttLoaderArguments. The argument lives in a single map entry keyed
 * "iftttLoaderArguments". getArguments turns that entry into a Bundle, and equality, hashing and
 * the text form are all derived from it.
 */
package app.ifttt.loader;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lehiso.remotelink.R;
import com.ixtatix.remotecontrol.presentation.ifttt.IftttLoaderArguments;

import java.io.Serializable;
import java.util.HashMap;

public class IftttLoaderDirections implements NavDirections {
    /**
     * Filled only by the constructor; no other method of this class adds or removes entries.
     */
    public final HashMap arguments;

    public IftttLoaderDirections(@NonNull IftttLoaderArguments arguments) {
        this.arguments = new HashMap();
        // Null is refused explicitly because the annotation alone does not stop it at runtime.
        if (arguments == null) {
            throw new IllegalArgumentException("Argument \"iftttLoaderArguments\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("iftttLoaderArguments", arguments);
        }
    }

    @NonNull
    public IftttLoaderArguments getIftttLoaderArguments() {
        return (IftttLoaderArguments)this.arguments.get("iftttLoaderArguments");
    }

    public int getActionId() {
        return R.id.action_iftttIntroFragment_to_iftttLoaderFragment;
    }

    @NonNull
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("iftttLoaderArguments")) {
            IftttLoaderArguments iftttLoaderArguments = (IftttLoaderArguments)this.arguments.get("iftttLoaderArguments");
            // Parcelable takes precedence: a type implementing both interfaces is stored with
            // putParcelable, and so is a null value.
            if (Parcelable.class.isAssignableFrom(IftttLoaderArguments.class) || iftttLoaderArguments == null) {
                bundle.putParcelable("iftttLoaderArguments", Parcelable.class.cast(iftttLoaderArguments));
            } else {
                if (!Serializable.class.isAssignableFrom(IftttLoaderArguments.class)) {
                    throw new UnsupportedOperationException(IftttLoaderArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                bundle.putSerializable("iftttLoaderArguments", Serializable.class.cast(iftttLoaderArguments));
            }
        }

        return bundle;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && IftttLoaderDirections.class == object.getClass()) {
            IftttLoaderDirections that = (IftttLoaderDirections)object;
            // Two instances are equal when both have the same key presence and equal (or both
            // null) arguments; the action id is the same constant for every instance and is not
            // compared.
            if (this.arguments.containsKey("iftttLoaderArguments") != that.arguments.containsKey("iftttLoaderArguments")) {
                return false;
            } else {
                return this.getIftttLoaderArguments() != null ? this.getIftttLoaderArguments().equals(that.getIftttLoaderArguments()) : that.getIftttLoaderArguments() == null;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = 1;
        result = 31 * result + (this.getIftttLoaderArguments() != null ? this.getIftttLoaderArguments().hashCode() : 0);
        // Example: an argument whose hashCode is 5 gives 31*1 + 5 = 36, then 36*31 + actionId =
        // 1116 + actionId.
        result = 31 * result + this.getActionId();
        return result;
    }

    public String toString() {
        return "ActionIftttIntroFragmentToIftttLoaderFragment(actionId=" + this.getActionId() + "){" + "iftttLoaderArguments=" + this.getIftttLoaderArguments() + "}";
    }
}
