package app.ifttt;

import b.h.c.q.c;

public final class IftttBrandRequest {

    /**
     * The same brand literal as in the other request classes; keep them matching.
     */
    @c("brand")
    public final String brand = "Acmetone";
}
