/*
 * Request body that nests a caller's map of program entries under a "configuration" object and
 * adds the fixed brand, so the JSON carries the map at configuration.programs. Gson takes the key
 * names from the SerializedName annotations, not the Java field names.
 */
package app.ifttt;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class IftttConfigRequest {
  @SerializedName("configuration")
  public final ProgramsConfiguration configuration;

  @SerializedName("brand")
  public final String brand;

  public IftttConfigRequest(Map<String, String> programsMap) {
    Intrinsics.checkParameterIsNotNull(programsMap, "programsMap");
    this.configuration = new ProgramsConfiguration(programsMap);
    this.brand = "Acmetone";
  }

  /**
   * Equality and hashing depend only on the programs map, which is stored as passed; later changes
   * the caller makes to that map show up in this object and in its hash.
   */
  public static final class ProgramsConfiguration {
    @SerializedName("programs")
    public final Map<String, String> programs;

    public ProgramsConfiguration(Map<String, String> programs) {
      Intrinsics.checkParameterIsNotNull(programs, "programs");
      this.programs = programs;
    }

    public String toString() {
      return "ProgramsConfiguration(programs=" + this.programs + ")";
    }

    @Override
    public int hashCode() {
      return this.programs != null ? this.programs.hashCode() : 0;
    }

    @Override
    public boolean equals(Object o) {
      if (this != o) {
        if (o instanceof ProgramsConfiguration) {
          ProgramsConfiguration other = (ProgramsConfiguration) o;
          // areEqual treats two null maps as equal, which matches hashCode returning 0 for null.
          if (Intrinsics.areEqual(this.programs, other.programs)) {
            return true;
          }
        }

        return false;
      } else {
        return true;
      }
    }
  }
}
