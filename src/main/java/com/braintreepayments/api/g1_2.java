package com.braintreepayments.api;

import script.Value;

/** The evaluator a script scope (ToolbarBinding2) hands its terms to. */
public interface g1_2 {

    /** Evaluates term in the given scope. */
    Value g(Object scope, Value term);
}
