/*
 * Adapts a bitmap pool and an optional array pool to the r0.a_2.a_3 interface: bitmaps are
 * obtained from and handed back to the bitmap pool, while int and byte arrays come from the array
 * pool when one was given.
 */
package app.imageloader;

import android.graphics.Bitmap;

public final class BitmapPoolAdapter implements r0.a_2.a_3 {
   private final w0.d_2 bitmapPool;
   /**
    * May be null; then each array request allocates a new array of the requested size and released
    * arrays are simply dropped.
    */
   private final w0.b_2 arrayPool;

   public BitmapPoolAdapter(w0.d_2 bitmapPool, w0.b_2 arrayPool) {
      this.bitmapPool = bitmapPool;
      this.arrayPool = arrayPool;
   }

   @Override
   public Bitmap a(int width, int height, Bitmap.Config config) {
      return this.bitmapPool.e(width, height, config);
   }

   @Override
   public int[] b(int size) {
      w0.b_2 pool = this.arrayPool;
      return pool == null ? new int[size] : (int[])pool.e(size, int[].class);
   }

   @Override
   public void c(Bitmap bitmap) {
      this.bitmapPool.c(bitmap);
   }

   @Override
   public void d(byte[] bytes) {
      w0.b_2 pool = this.arrayPool;
      if (pool != null) {
         pool.d(bytes);
      }

   }

   @Override
   public byte[] e(int size) {
      w0.b_2 pool = this.arrayPool;
      return pool == null ? new byte[size] : (byte[])pool.e(size, byte[].class);
   }

   @Override
   public void f(int[] ints) {
      w0.b_2 pool = this.arrayPool;
      if (pool != null) {
         pool.d(ints);
      }

   }
}
