/*
 * Request body whose only serialized field is the fixed brand.
 */
package app.ifttt;

import com.google.gson.annotations.SerializedName;

public final class IftttBrandRequest {

    @SerializedName("brand")
    public final String brand = "Acmetone";
}
