package com.mellario.common.paginator;

/**
 * A page of T. TestFastJson only constructs it empty and serializes it.
 */
public class Paginator<T> {
}
