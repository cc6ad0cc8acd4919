/*
 * Carries the hearing aid details argument for the navigation action from the hearing aid screen
 * to its details screen. The constructor stores the argument in a one-entry map under the key
 * "hearingAidDetailsArgs", and getArguments copies it into a Bundle under the same key. equals,
 * hashCode and toString all read it back through the getter.
 */
package app.hearingaid.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lehiso.remotelink.R;
import com.ixtatix.remotecontrol.presentation.hearingAid.HearingAidDetailsArguments;

import java.io.Serializable;
import java.util.HashMap;

public class HearingAidDetailsDirections implements NavDirections {
    /**
     * The same key string is used for every put, get and containsKey in this class.
     */
    public final HashMap arguments;

    public HearingAidDetailsDirections(@NonNull HearingAidDetailsArguments detailsArgs) {
        this.arguments = new HashMap();
        // The @NonNull annotation is not enforced at runtime, so null is rejected here before
        // anything is stored.
        if (detailsArgs == null) {
            throw new IllegalArgumentException("Argument \"hearingAidDetailsArgs\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("hearingAidDetailsArgs", detailsArgs);
        }
    }

    @NonNull
    public HearingAidDetailsArguments getHearingAidDetailsArgs() {
        return (HearingAidDetailsArguments)this.arguments.get("hearingAidDetailsArgs");
    }

    public int getActionId() {
        return R.id.action_hearingAidFragment_to_hearingAidDetailsFragment;
    }

    @NonNull
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("hearingAidDetailsArgs")) {
            HearingAidDetailsArguments hearingAidDetailsArgs = (HearingAidDetailsArguments)this.arguments.get("hearingAidDetailsArgs");
            // Which branch runs depends on the argument's class, not its value; a null value also
            // goes through putParcelable, since casting null succeeds.
            if (Parcelable.class.isAssignableFrom(HearingAidDetailsArguments.class) || hearingAidDetailsArgs == null) {
                bundle.putParcelable("hearingAidDetailsArgs", (Parcelable)Parcelable.class.cast(hearingAidDetailsArgs));
            } else {
                // A class that is neither Parcelable nor Serializable fails here, when the Bundle
                // is built, not when the object is constructed.
                if (!Serializable.class.isAssignableFrom(HearingAidDetailsArguments.class)) {
                    throw new UnsupportedOperationException(HearingAidDetailsArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                bundle.putSerializable("hearingAidDetailsArgs", (Serializable)Serializable.class.cast(hearingAidDetailsArgs));
            }
        }

        return bundle;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && HearingAidDetailsDirections.class == object.getClass()) {
            HearingAidDetailsDirections that = (HearingAidDetailsDirections)object;
            if (this.arguments.containsKey("hearingAidDetailsArgs") != that.arguments.containsKey("hearingAidDetailsArgs")) {
                return false;
            } else {
                return this.getHearingAidDetailsArgs() != null ? this.getHearingAidDetailsArgs().equals(that.getHearingAidDetailsArgs()) : that.getHearingAidDetailsArgs() == null;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = 1;
        // With a null argument this gives 31*1 + 0 = 31, then 31*31 + actionId = 961 + actionId.
        result = 31 * result + (this.getHearingAidDetailsArgs() != null ? this.getHearingAidDetailsArgs().hashCode() : 0);
        result = 31 * result + this.getActionId();
        return result;
    }

    public String toString() {
        return "ActionHearingAidFragmentToHearingAidDetailsFragment(actionId=" + this.getActionId() + "){" + "hearingAidDetailsArgs=" + this.getHearingAidDetailsArgs() + "}";
    }
}
