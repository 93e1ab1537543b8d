/*
 * Immutable holder of two integer keyframe sources and two animatable float values, one left and
 * one right of each; any of the four may be null, so readers must check before use.
 */
package app.animation.shape;

import androidx.annotation.Nullable;

public class ResourcePair {
	@Nullable
	public final IntegerKeyframeSource leftSpec;
	
	@Nullable
	public final IntegerKeyframeSource rightSpec;
	
	@Nullable
	public final AnimatableFloatValue leftInfo;
	
	@Nullable
	public final AnimatableFloatValue rightInfo;
	
	public ResourcePair(
		@Nullable IntegerKeyframeSource leftSpec,
		@Nullable IntegerKeyframeSource rightSpec,
		@Nullable AnimatableFloatValue leftInfo,
		@Nullable AnimatableFloatValue rightInfo
	) {
		this.leftSpec = leftSpec;
		this.rightSpec = rightSpec;
		this.leftInfo = leftInfo;
		this.rightInfo = rightInfo;
	}
}
