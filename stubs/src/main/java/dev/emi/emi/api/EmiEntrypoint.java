// Stand-in for EMI's @EmiEntrypoint: marks a plugin class that the stand-in host finds and runs.
package dev.emi.emi.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
public @interface EmiEntrypoint {}
