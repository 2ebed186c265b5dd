/*
 * Abstract handle with one release operation; its constructor accepts a PoolToken but stores
 * nothing.
 */
package app.pool;

public abstract class Releasable {
    public abstract void release();

    public Releasable(PoolToken poolToken) {}

    private static class ReleasedHandle extends Releasable {
        public volatile boolean released;

        public ReleasedHandle() {
            super(null);
        }

        @Override
        public void release() {
            // Throws IllegalStateException when the volatile released flag is already true;
            // otherwise it returns.
            if (this.released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
