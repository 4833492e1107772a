/*
 * Contract for a named value that streams GuidanceState updates for navigation instructions.
 */
package com.sysator.guidance;

import com.sysator.guidance.model.GuidanceState;
import com.sysator.cor3.value.NamedValue;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

public interface InstructionObserver extends NamedValue {

    @NotNull
    Flowable<GuidanceState> observeInstructions();
}
