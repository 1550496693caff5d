/*
 * Holds a fixed table of 30 symbol versions. Each entry records overall width and height, data
 * region width and height, and an error-correction layout, from which the constructor derives the
 * total codeword count. forSize returns the entry whose overall size matches exactly and throws a
 * zxing FormatException for odd or unlisted sizes. The first 24 entries are square and the last 6
 * are rectangular.
 */
package qrcode;

import com.google.zxing.FormatException;

public final class QrVersion {
   private final int dataHeight;
   private final EcBlocks ecBlocks;
   private final int dataWidth;
   private final int height;
   private final int width;
   private final int totalCodewords;
   private final int versionNumber;
   /**
    * Built once at class load and shared by all lookups; only single entries are ever handed out.
    */
   private static final QrVersion[] VERSIONS = createVersions();

   private QrVersion(int versionNumber, int width, int height, int dataWidth, int dataHeight, EcBlocks ecBlocks) {
      this.versionNumber = versionNumber;
      this.width = width;
      this.height = height;
      this.dataWidth = dataWidth;
      this.dataHeight = dataHeight;
      this.ecBlocks = ecBlocks;
      // Total equals the sum over block groups of count × (data codewords + error codewords per
      // block). Version 1 gives 1 × (3 + 5) = 8. Version 24 gives 8 × (156 + 62) + 2 × (155 + 62)
      // = 1744 + 434 = 2178.
      int codewordsPerBlock = ecBlocks.getCodewordsPerBlock();
      EcBlock[] blocks = ecBlocks.getBlocks();
      int total = 0;
      int blockCount = blocks.length;

      for(int i = 0; i < blockCount; ++i) {
         EcBlock block = blocks[i];
         total += block.getCount() * (block.getDataCodewords() + codewordsPerBlock);
      }

      this.totalCodewords = total;
   }

   private static QrVersion[] createVersions() {
      // Arguments in order are version number, width, height, data width, data height, then error
      // codewords per block and the block groups as (count, data codewords).
      return new QrVersion[]{new QrVersion(1, 10, 10, 8, 8, new EcBlocks(5, new EcBlock(1, 3))), new QrVersion(2, 12, 12, 10, 10, new EcBlocks(7, new EcBlock(1, 5))), new QrVersion(3, 14, 14, 12, 12, new EcBlocks(10, new EcBlock(1, 8))), new QrVersion(4, 16, 16, 14, 14, new EcBlocks(12, new EcBlock(1, 12))), new QrVersion(5, 18, 18, 16, 16, new EcBlocks(14, new EcBlock(1, 18))), new QrVersion(6, 20, 20, 18, 18, new EcBlocks(18, new EcBlock(1, 22))), new QrVersion(7, 22, 22, 20, 20, new EcBlocks(20, new EcBlock(1, 30))), new QrVersion(8, 24, 24, 22, 22, new EcBlocks(24, new EcBlock(1, 36))), new QrVersion(9, 26, 26, 24, 24, new EcBlocks(28, new EcBlock(1, 44))), new QrVersion(10, 32, 32, 14, 14, new EcBlocks(36, new EcBlock(1, 62))), new QrVersion(11, 36, 36, 16, 16, new EcBlocks(42, new EcBlock(1, 86))), new QrVersion(12, 40, 40, 18, 18, new EcBlocks(48, new EcBlock(1, 114))), new QrVersion(13, 44, 44, 20, 20, new EcBlocks(56, new EcBlock(1, 144))), new QrVersion(14, 48, 48, 22, 22, new EcBlocks(68, new EcBlock(1, 174))), new QrVersion(15, 52, 52, 24, 24, new EcBlocks(42, new EcBlock(2, 102))), new QrVersion(16, 64, 64, 14, 14, new EcBlocks(56, new EcBlock(2, 140))), new QrVersion(17, 72, 72, 16, 16, new EcBlocks(36, new EcBlock(4, 92))), new QrVersion(18, 80, 80, 18, 18, new EcBlocks(48, new EcBlock(4, 114))), new QrVersion(19, 88, 88, 20, 20, new EcBlocks(56, new EcBlock(4, 144))), new QrVersion(20, 96, 96, 22, 22, new EcBlocks(68, new EcBlock(4, 174))), new QrVersion(21, 104, 104, 24, 24, new EcBlocks(56, new EcBlock(6, 136))), new QrVersion(22, 120, 120, 18, 18, new EcBlocks(68, new EcBlock(6, 175))), new QrVersion(23, 132, 132, 20, 20, new EcBlocks(62, new EcBlock(8, 163))), new QrVersion(24, 144, 144, 22, 22, new EcBlocks(62, new EcBlock(8, 156), new EcBlock(2, 155))), new QrVersion(25, 8, 18, 6, 16, new EcBlocks(7, new EcBlock(1, 5))), new QrVersion(26, 8, 32, 6, 14, new EcBlocks(11, new EcBlock(1, 10))), new QrVersion(27, 12, 26, 10, 24, new EcBlocks(14, new EcBlock(1, 16))), new QrVersion(28, 12, 36, 10, 16, new EcBlocks(18, new EcBlock(1, 22))), new QrVersion(29, 16, 36, 14, 16, new EcBlocks(24, new EcBlock(1, 32))), new QrVersion(30, 16, 48, 14, 22, new EcBlocks(28, new EcBlock(1, 49)))};
   }

   public static QrVersion forSize(int width, int height) throws FormatException {
      // The low bit is set for odd values, so a size such as 11 by 11 is rejected before any
      // search.
      if ((width & 1) != 0 || (height & 1) != 0) {
         throw FormatException.getFormatInstance();
      } else {
         QrVersion[] versions = VERSIONS;
         int count = versions.length;

         // No two entries share a width and height pair, so at most one matches; for example 12 by
         // 26 returns version 27 and 12 by 12 returns version 2.
         for(int i = 0; i < count; ++i) {
            QrVersion version = versions[i];
            if (version.width == width && version.height == height) {
               return version;
            }
         }

         // Even sizes missing from the table, such as 30 by 30, end up here.
         throw FormatException.getFormatInstance();
      }
   }

   public int getDataHeight() {
      return this.dataHeight;
   }

   public int getDataWidth() {
      return this.dataWidth;
   }

   QrVersion.EcBlocks getEcBlocks() {
      return this.ecBlocks;
   }

   public int getHeight() {
      return this.height;
   }

   public int getWidth() {
      return this.width;
   }

   public int getTotalCodewords() {
      return this.totalCodewords;
   }

   public int getVersion() {
      return this.versionNumber;
   }

   public String toString() {
      return String.valueOf(this.versionNumber);
   }

   /**
    * One group of identically sized blocks: how many blocks there are and how many data codewords
    * each holds.
    */
   static final class EcBlock {
      private final int count;
      private final int dataCodewords;

      private EcBlock(int count, int dataCodewords) {
         this.count = count;
         this.dataCodewords = dataCodewords;
      }

      int getCount() {
         return this.count;
      }

      int getDataCodewords() {
         return this.dataCodewords;
      }
   }

   /**
    * Error codewords per block apply to every block in every group; a layout has one group or two.
    */
   static final class EcBlocks {
      private final QrVersion.EcBlock[] blocks;
      private final int codewordsPerBlock;

      private EcBlocks(int codewordsPerBlock, QrVersion.EcBlock block) {
         this.codewordsPerBlock = codewordsPerBlock;
         this.blocks = new QrVersion.EcBlock[]{block};
      }

      private EcBlocks(int codewordsPerBlock, QrVersion.EcBlock first, QrVersion.EcBlock second) {
         this.codewordsPerBlock = codewordsPerBlock;
         this.blocks = new QrVersion.EcBlock[]{first, second};
      }

      QrVersion.EcBlock[] getBlocks() {
         return this.blocks;
      }

      int getCodewordsPerBlock() {
         return this.codewordsPerBlock;
      }
   }
}
