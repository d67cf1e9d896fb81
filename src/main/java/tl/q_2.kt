package tl

import kotlin.jvm.internal.Ref

/** The shared boolean flag a closure captures, under its minified name (the type argument is unused). */
typealias q_2<T> = Ref.BooleanRef
