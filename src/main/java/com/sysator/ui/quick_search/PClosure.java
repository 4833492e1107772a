/*
 * Rx predicate that is true for any non-null Boolean, whether true or false.
 */
package com.sysator.ui.quick_search;

import rx.functions.Func1;

class PClosure implements Func1<Boolean, Boolean> {
    PClosure() {
    }

    @Override
    public Boolean call(Boolean value) {
        return value != null;
    }
}
