package pool;

/**
 * An item that a keyframe pool (BaseKeyframes.acquire/release) hands out and takes back for reuse.
 */
public interface PoolItem {
}
