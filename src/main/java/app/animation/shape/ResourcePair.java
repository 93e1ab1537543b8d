package app.animation.shape;

import androidx.annotation.Nullable;

public class ResourcePair {
	@Nullable
	public final IntegerValueAnimator leftSpec;
	
	@Nullable
	public final IntegerValueAnimator rightSpec;
	
	@Nullable
	public final JsonValue leftInfo;
	
	@Nullable
	public final JsonValue rightInfo;
	
	public ResourcePair(
		@Nullable IntegerValueAnimator leftSpec,
		@Nullable IntegerValueAnimator rightSpec,
		@Nullable JsonValue leftInfo,
		@Nullable JsonValue rightInfo
	) {
		this.leftSpec = leftSpec;
		this.rightSpec = rightSpec;
		this.leftInfo = leftInfo;
		this.rightInfo = rightInfo;
	}
}
