/*
 * Immutable pair of two values, which toString labels lower and upper, with value-based equality.
 * The component1 and component2 methods return the same two fields as getFirst and getSecond.
 */
package app.types;

import kotlin.jvm.internal.Intrinsics;

public final class ApproximationBounds {

	private final Object first;

	private final Object second;

	public ApproximationBounds(Object first, Object second) {
		this.first = first;
		this.second = second;
	}

	public final Object getFirst() {
		return this.first;
	}


	public final Object getSecond() {
		return this.second;
	}


	public final Object component1() {
		return this.first;
	}

	public final Object component2() {
		return this.second;
	}

	@Override
	public boolean equals(Object other) {
		if(this == other) return true;
		if(!(other instanceof ApproximationBounds)) return false;
		ApproximationBounds bounds = (ApproximationBounds)other;
		// Both fields are compared with null-tolerant equality, so two instances holding null in
		// the same places are equal.
		if(!Intrinsics.areEqual(this.first, bounds.first)) {
			return false;
		} else {
			if(!Intrinsics.areEqual(this.second, bounds.second)) {
				return false;
			}

			return true;
		}
	}

	@Override
	public int hashCode() {
		// Computes 31 times the first hash plus the second hash, with null hashing as 0. For
		// example, (null, null) gives 0, matching equals on nulls.
		Object value = this.first;
		int firstHash = value != null?value.hashCode():0;
		int result = firstHash * 31;
		value = this.second;
		return result + (value != null?value.hashCode():0);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		return builder.append("ApproximationBounds(").append("lower=").append(this.first).append(", ").append("upper=").append(this.second).append(")").toString();
	}
}
