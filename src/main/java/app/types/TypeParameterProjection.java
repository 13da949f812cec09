/*
 * Holds a type parameter together with an in-projection and an out-projection. The constructor
 * passes each argument and its name to Intrinsics.f before storing it.
 */
package app.types;

import descriptors.TypeParameter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.types.checker.e_2;

import types.TypeRef;

final class TypeParameterProjection {

	private final TypeParameter typeParameter;
	private final TypeRef inProjection;
	private final TypeRef outProjection;
	public TypeParameterProjection(TypeParameter typeParameter, TypeRef inProjection, TypeRef outProjection) {
		Intrinsics.f(typeParameter, "typeParameter");
		Intrinsics.f(inProjection, "inProjection");
		Intrinsics.f(outProjection, "outProjection");
		this.typeParameter = typeParameter;
		this.inProjection = inProjection;
		this.outProjection = outProjection;
	}

	public final TypeRef getInProjection() {
		return this.inProjection;
	}


	public final TypeRef getOutProjection() {
		return this.outProjection;
	}


	public final TypeParameter getTypeParameter() {
		return this.typeParameter;
	}


	/**
	 * The result comes entirely from e_2.a.c, applied to the in-projection and then the
	 * out-projection, in that order.
	 */
	public final boolean isEqualProjections() {
		return e_2.a.c(this.inProjection, this.outProjection);
	}
}
