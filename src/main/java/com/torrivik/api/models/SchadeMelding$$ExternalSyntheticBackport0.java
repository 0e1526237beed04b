/*
 * Declares an empty final class with no fields or methods.
 */
package com.torrivik.api.models;

public final class SchadeMelding$$ExternalSyntheticBackport0 {}
