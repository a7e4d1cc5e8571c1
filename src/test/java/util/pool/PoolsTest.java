package util.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import objectpool.ObjectPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoolsTest {
    static final class Item implements Pools.Poolable {
        final PoolState.Default state = new PoolState.Default();

        @Override
        public PoolState getPoolState() {
            return state;
        }
    }

    private int created;

    private ObjectPool<Item> pool(int size) {
        return Pools.create(size, () -> {
            created++;
            return new Item();
        });
    }

    @Test
    public void createsWhenEmptyMarksReleasedAndReuses() {
        ObjectPool<Item> pool = pool(2);
        Item item = pool.acquire();
        assertEquals(1, created);
        assertFalse(item.state.released);

        assertTrue(pool.release(item));
        assertTrue(item.state.released);

        assertSame(item, pool.acquire());
        assertFalse(item.state.released);
        assertEquals(1, created);
    }

    @Test
    public void keepsAtMostItsBound() {
        ObjectPool<Item> pool = pool(1);
        Item first = pool.acquire();
        Item second = pool.acquire();
        assertTrue(pool.release(first));
        assertFalse(pool.release(second));
        assertTrue(second.state.released);

        assertSame(first, pool.acquire());
        assertNotSame(second, pool.acquire());
        assertEquals(3, created);
    }
}
