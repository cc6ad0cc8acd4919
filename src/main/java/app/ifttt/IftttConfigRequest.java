package app.ifttt;

import b.h.c.q.c;

import h0.k.b.g;

import java.util.Map;

/**
 * Request body holding the programs map together with the fixed brand value.
 */
public final class IftttConfigRequest {
  @c("configuration")
  public final ProgramsConfiguration configuration;

  @c("brand")
  public final String brand;

  public IftttConfigRequest(Map<String, String> programsMap) {
    g.d(programsMap, "programsMap");
    this.configuration = new ProgramsConfiguration(programsMap);
    // The same brand literal is repeated in IftttBrandRequest, IftttRegisterRequest and
    // IftttTriggerEvent, so a change has to be made in all four.
    this.brand = "Acmetone";
  }

  public static final class ProgramsConfiguration {
    @c("programs")
    public final Map<String, String> programs;

    public ProgramsConfiguration(Map<String, String> programs) {
      g.d(programs, "programs");
      this.programs = programs;
    }

    public String toString() {
      return "ProgramsConfiguration(programs=" + this.programs + ")";
    }

    /**
     * Equality and hash use only the programs map, so configurations holding maps with the same
     * entries are equal whatever the map type.
     */
    @Override
    public int hashCode() {
      Map programs = this.programs;
      return programs != null ? programs.hashCode() : 0;
    }

    @Override
    public boolean equals(Object o) {
      if (this != o) {
        if (o instanceof ProgramsConfiguration) {
          ProgramsConfiguration other = (ProgramsConfiguration) o;
          if (g.a(this.programs, other.programs)) {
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
