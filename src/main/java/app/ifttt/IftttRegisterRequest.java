/*
 * Registration request body that sends the push token under the "pnsHandle" key, plus fixed brand,
 * platform name and version strings. Only the token varies per instance, and toString, hashCode
 * and equals look at it alone, so two requests with the same token are equal.
 */
package app.ifttt;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import shared.util.RxExtensions;

public final class IftttRegisterRequest {
  @SerializedName("pnsHandle")
  public final String fcmToken;

  @SerializedName("brand")
  public final String brand = "Acmetone";

  @SerializedName("platformName")
  public final String platformName = "gcm";

  @SerializedName("version")
  public final String version = "2.4.1";

  public IftttRegisterRequest(String fcmToken) {
      Intrinsics.checkParameterIsNotNull(fcmToken, "fcmToken");
      this.fcmToken = fcmToken;
  }

  public String toString() {
      // The text built here has the form IftttRegisterRequest(fcmToken=<token>).
      StringBuilder builder = RxExtensions.newBuilder("IftttRegisterRequest(fcmToken=");
      return RxExtensions.concat(builder, this.fcmToken, ")").toString();
  }

  @Override
  public int hashCode() {
      // A null token hashes to 0, consistent with equals treating two null tokens as equal.
      return this.fcmToken != null ? this.fcmToken.hashCode() : 0;
  }

  @Override
  public boolean equals(Object o) {
      if (this != o) {
          if (o instanceof IftttRegisterRequest) {
            IftttRegisterRequest other = (IftttRegisterRequest) o;
            if (Intrinsics.areEqual(this.fcmToken, other.fcmToken)) {
              return true;
            }
          }

          return false;
      } else {
          return true;
      }
  }
}
