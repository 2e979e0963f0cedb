import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * One animation file. It holds a short frame count; for each frame a byte piece count, seven
 * shorts a piece (image index, source x, source y, width, height, and the x and y of the piece's
 * top left from the anchor), then the body box and the attack box, four shorts each (x and y from
 * the anchor, width, height), as the frame faces unflipped. Then a byte animation count, and for
 * each animation a byte frame count and a frame id byte and a ticks byte per frame.
 */
public final class AnimData {
   private short[][] pieces;
   byte[][] frameData;
   int[] frameCounts;
   // The main tables hold the boxes mirrored, for a sprite drawn with flipX; the alt tables hold
   // them as read.
   short[][] attackBoxes;
   short[][] bodyBoxes;
   short[][] altAttackBoxes;
   short[][] altBodyBoxes;

   /**
    * Fills every table from one animation file, in the order the class comment gives. On an
    * IOException the trace is printed and the tables stay as far as they were read.
    */
   public final void readFrom(DataInputStream stream) {
      try {
         int frames = stream.readShort();
         this.pieces = new short[frames][];
         this.attackBoxes = new short[frames][];
         this.bodyBoxes = new short[frames][];
         this.altAttackBoxes = new short[frames][];
         this.altBodyBoxes = new short[frames][];
         for(int frame = 0; frame < frames; ++frame) {
            // The piece count is a signed byte with seven shorts a piece, so 3 pieces read 21
            // shorts.
            this.pieces[frame] = readShorts(stream, stream.readByte() * 7);
            this.altBodyBoxes[frame] = readShorts(stream, 4);
            this.altAttackBoxes[frame] = readShorts(stream, 4);
            // The mirrored tables are made from the boxes just read, so the alt tables must be
            // filled first.
            this.bodyBoxes[frame] = mirror(this.altBodyBoxes[frame]);
            this.attackBoxes[frame] = mirror(this.altAttackBoxes[frame]);
         }

         int anims = stream.readByte();
         this.frameData = new byte[anims][];
         this.frameCounts = new int[anims];
         for(int anim = 0; anim < anims; ++anim) {
            // A signed byte, so a count above 127 reads as negative and the array below fails.
            this.frameCounts[anim] = stream.readByte();
            // Two bytes a frame, the frame id then its ticks, so 3 frames read 6 bytes.
            this.frameData[anim] = new byte[this.frameCounts[anim] << 1];
            stream.readFully(this.frameData[anim]);
         }

         stream.close();
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   private static short[] readShorts(DataInputStream stream, int count) throws IOException {
      short[] values = new short[count];
      for(int i = 0; i < count; ++i) {
         values[i] = stream.readShort();
      }

      return values;
   }

   /**
    * Reflects the box about the anchor's column. With x 2 and width 8 it covers 2..9; mirrored, x
    * becomes -10 and it covers -10..-3. Only x changes.
    */
   private static short[] mirror(short[] box) {
      return new short[]{(short)(-box[0] - box[2]), box[1], box[2], box[3]};
   }

   /**
    * Draws frame frameId & 255 piece by piece, its anchor at x, y. flipX mirrors the frame about
    * the anchor's column and flipY about its row.
    */
   public final void drawAnim(Graphics g, Image[] images, int x, int y, int frameId, boolean flipX, boolean flipY) {
      // The & 255 lets a frame id byte read as negative still index frames 128 to 255.
      short[] frame = this.pieces[frameId & 255];
      for(int piece = 0; piece < frame.length; piece += 7) {
         int width = frame[piece + 3];
         int height = frame[piece + 4];
         // Same reflection as mirror, so the drawn pieces and the boxes stay in step.
         int pieceX = flipX ? -frame[piece + 5] - width : frame[piece + 5];
         int pieceY = flipY ? -frame[piece + 6] - height : frame[piece + 6];
         // A vertical flip is a mirror rotated 180; both together are a rotation by 180.
         g.drawRegion(images[frame[piece]], frame[piece + 1], frame[piece + 2], width, height, (flipX ? Sprite.TRANS_MIRROR : 0) | (flipY ? Sprite.TRANS_MIRROR_ROT180 : 0), x + pieceX, y + pieceY, Graphics.TOP | Graphics.LEFT);
      }
   }
}
