package com.sysator.guidance;

import com.sysator.guidance.model.GuidanceState;
import com.sysator.cor3.value.NamedValue;

import io.b.f_2;

import org.jetbrains.annotations.NotNull;

/**
 * Stream of guidance states for this observer.
 */
public interface InstructionObserver extends NamedValue {

    @NotNull
    f_2<GuidanceState> observeInstructions();
}
