/*
 * Builds one animated game object from an integer type code. The constructor loads that type's
 * frame data from a ".bin" resource and its PNG images. Many types keep these in static fields
 * that every instance shares; types 0, 3, 5, 10, 13 and 21 load fresh copies, and types 17 and 18
 * cache only the frame data. Position is kept in posX/posY, and each setter and draw derive
 * screenX/screenY from it. draw renders the current frame and advances two parallel frame
 * counters: frame/tick chooses what is drawn, and animState chooses which collision boxes
 * getAttackBox and getBodyBox return, from the table set picked by setFlipped.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimatedSprite {
   /**
    * Index of the current frame within animation animId; frameData stores pairs, so entry 2*frame
    * is the frame id and entry 2*frame+1 is its hold duration.
    */
   int frame;
   /**
    * Number of advancing draw calls already spent on the current frame; draw compares it with the
    * duration entry of frameData.
    */
   int tick;
   /**
    * Animation currently drawn; setAnimation compares against it to skip redundant restarts.
    */
   int animId;
   boolean flipped;
   byte variant;
   int damage;
   int spawnTimer;
   AnimData animData;
   /**
    * Shared caches, filled on the first construction of the matching type and reused by every
    * later instance, so those sprites all read the same AnimData object.
    */
   private static AnimData coinAnimData;
   private static AnimData mushroomAnimData;
   private static AnimData turtleAnimData;
   private static AnimData flyTurtleAnimData;
   private static AnimData flyMonsterAnimData;
   private static AnimData spinyTurtleAnimData;
   private static AnimData zhuangAnimData;
   private static AnimData moguAnimData;
   private static AnimData dazhaoAnimData;
   private static AnimData flowerAnimData;
   private static AnimData bulletAnimData;
   private static AnimData cloudAnimData;
   private static AnimData fireballAnimData;
   private static AnimData cloudBossAnimData;
   private static AnimData lihuaAnimData;
   private static AnimData starAnimData;
   private static AnimData shirenhuaAnimData;
   /**
    * Per-instance image array passed to drawAnim; it has one element for every type except 21,
    * which gets two.
    */
   private Image[] images;
   int type;
   // [0] frame id used for collision boxes, [1] animation, [2] frame index, [3] tick
   private int[] animState = new int[4];
   /**
    * Derived from posX plus offsetX; refreshed by every position setter and by draw and drawFrame,
    * so writing posX directly leaves it stale until one of those runs.
    */
   int screenX;
   int screenY;
   int spawnX;
   int spawnY;
   private short[][] attackBoxes;
   private short[][] bodyBoxes;
   /**
    * Added to posX while offsetY is subtracted from posY; for type 2 (8, -8), posX 100 and posY 50
    * give screen coordinates 108 and 58.
    */
   int offsetX;
   int offsetY;
   /**
    * The constructor sets 1 for types 2, 8, 9, 14, 16, 17, 18, 19 and 22, and 0 for the others.
    */
   public int state = 0;
   int posX;
   int posY;
   int collisionRadius;
   public byte roleId;
   private static Image flyMonsterImage;
   private static Image itemImage;
   private static Image bulletImage;
   private static Image coinImage;
   private static Image mushroomImage;
   private static Image turtleImage;
   /**
    * Loaded only by the type 9 branch; draw switches to this array instead of images whenever
    * useAltImages is true.
    */
   private static Image[] turtleImages;
   private static Image spinyTurtleImage;
   private static Image flyTurtleImage;
   private static Image lihuaImage;
   private static Image shirenhuaImage;
   private static Image fireballImage;
   /**
    * Set to 4 by several constructor branches; nothing in this class reads them.
    */
   public byte gapX;
   public byte gapY;
   boolean visible;
   int moveX;
   int moveY;
   boolean dead;
   int jumpSpeed;
   int scoreValue;
   boolean collected;
   /**
    * Accumulated by addPendingOffset; this class never applies or clears these values.
    */
   int pendingDx;
   int pendingDy;
   int targetX;
   boolean pinned;
   boolean solid;
   byte minX;
   byte bounceSpeed;
   byte startY;
   boolean walking = false;
   boolean attacking = false;
   byte dir;
   int hp;
   byte startVariant;
   boolean bounced;
   int power;
   boolean useAltImages;
   boolean active;
   boolean drawable;
   boolean animFinished;
   /**
    * Static, so clearing it freezes frame advancement for every sprite at once, while
    * updateEnabled freezes only one instance; drawing itself continues in both cases.
    */
   static boolean animationEnabled = true;
   boolean updateEnabled = true;

   /**
    * Resolves "/name.png" from the classpath root. On any exception it prints a message and
    * returns null, so an images slot can end up null without the constructor noticing.
    */
   private static Image loadImage(String name) {
      try {
         return Image.createImage("/" + name + ".png");
      } catch (Exception e) {
         System.out.println("加载" + name + "报错");
         return null;
      }
   }

   /**
    * Every branch assigns animData before calling setFlipped or resetAnimation, because both read
    * from it. A type code outside 0 to 22 leaves animData and images null, so later calls that
    * read either of them would fail.
    */
   public AnimatedSprite(int type) {
      this.active = false;
      this.useAltImages = false;
      this.drawable = true;
      this.jumpSpeed = 20;
      this.dead = false;
      this.visible = false;
      this.type = type;
      this.state = 0;
      switch(type) {
      case 0:
         this.roleId = 0;
         this.animData = new AnimData();
         // Player-style types load their own AnimData per instance, so each instance owns separate
         // box and frame tables.
         this.animData.readFrom(new DataInputStream(this.getClass().getResourceAsStream("/role0.bin")));
         this.images = new Image[1];
         this.images[0] = loadImage("role0");
         this.offsetX = 0;
         this.collisionRadius = 9;
         this.offsetY = 2;
         // Passing false selects the alt box tables; see setFlipped.
         this.setFlipped(false);
         return;
      case 1:
         if(zhuangAnimData == null) {
            zhuangAnimData = new AnimData();
            zhuangAnimData.readFrom(new DataInputStream(this.getClass().getResourceAsStream("/zhuang.bin")));
         }

         this.animData = zhuangAnimData;
         this.images = new Image[1];
         this.images[0] = loadImage("zhuang");
         this.offsetX = 8;
         this.offsetY = -8;
         this.setFlipped(false);
         return;
      case 2:
         this.scoreValue = 500;
         this.state = 1;
         if(itemImage == null) {
            itemImage = loadImage("item");
         }

         if(moguAnimData == null) {
            moguAnimData = new AnimData();
            moguAnimData.readFrom(new DataInputStream(this.getClass().getResourceAsStream("/moGu.bin")));
         }

         this.animData = moguAnimData;
         this.images = new Image[1];
         this.images[0] = itemImage;
         this.offsetX = 8;
         this.offsetY = -8;
         this.collisionRadius = 8;
         this.gapX = 4;
         this.gapY = 4;
         this.setFlipped(false);
         return;
      case 3:
         this.roleId = 1;
         this.animData = new AnimData();
         this.animData.readFrom(new DataInputStream(this.getClass().getResourceAsStream("/role1.bin")));
         this.images = new Image[1];
         this.images[0] = loadImage("role1");
         this.offsetX = 0;
         this.collisionRadius = 9;
         this.offsetY = 2;
         this.setFlipped(false);
         return;
      case 4:
         this.scoreValue = 500;
         if(itemImage == null) {
            itemImage = loadImage("item");
         }

         if(flowerAnimData == null) {
            flowerAnimData = new AnimData();
            flowerAnimData.readFrom(new DataInputStream(this.getClass().getResourceAsStream("/hua.bin")));
         }

         this.animData = flowerAnimData;
         this.images = new Image[1];
         this.images[0] = itemImage;
         this.offsetX = 8;
         this.offsetY = -8;
         this.collisionRadius = 8;
         this.setFlipped(false);
         return;
      case 5:
         this.roleId = 2;
         this.animData = new AnimData();
         this.animData.readFrom(new DataInputStream(this.getClass().getResourceAsStream("/role2.bin")));
         this.images = new Image[1];
         this.images[0] = loadImage("role2");
         this.offsetX = 0;
         this.collisionRadius = 9;
         this.offsetY = 2;
         this.setFlipped(false);
         return;
      case 6:
         if(bulletImage == null) {
            bulletImage = loadImage("zidan");
         }

         if(bulletAnimData == null) {
            bulletAnimData = new AnimData();
            bulletAnimData.readFrom(new DataInputStream(this.getClass().getResourceAsStream("/zidan.bin")));
         }

         this.animData = bulletAnimData;
         this.images = new Image[1];
         this.images[0] = bulletImage;
         this.offsetX = 4;
         this.offsetY = 0;
         this.collisionRadius = 4;
         this.setFlipped(false);
         return;
      case 7:
         // A random starting variant is drawn here; it is not otherwise touched in this class.
         this.startVariant = (byte)Game.randomInt(2, 6);
         this.bounceSpeed = -6;
         this.startY = -20;
         this.scoreValue = 100;
         if(coinImage == null) {
            coinImage = loadImage("jinBi");
         }

         if(coinAnimData == null) {
            coinAnimData = new AnimData();
            coinAnimData.readFrom(new DataInputStream(this.getClass().getResourceAsStream("/jinBi.bin")));
         }

         this.animData = coinAnimData;
         this.images = new Image[1];
         this.images[0] = coinImage;
         this.offsetX = 8;
         this.offsetY = -8;
         this.setFlipped(false);
         return;
      case 8:
         this.bounceSpeed = 4;
         this.scoreValue = 100;
         this.state = 1;
         if(mushroomImage == null) {
            mushroomImage = loadImage("spr_mogu");
         }

         if(mushroomAnimData == null) {
            mushroomAnimData = new AnimData();
            mushroomAnimData.readFrom(new DataInputStream(this.getClass().getResourceAsStream("/spr_mogu.bin")));
         }

         this.animData = mushroomAnimData;
         this.images = new Image[1];
         this.images[0] = mushroomImage;
         this.offsetX = 8;
         this.offsetY = -2;
         this.collisionRadius = 8;
         this.gapX = 4;
         this.gapY = 4;
         // Calling resetAnimation seeds animState[0] from frameData. Branches that skip it leave
         // animState all zeros and animId 0, so a later setAnimation(0) returns early and never
         // loads the real frame id.
         this.resetAnimation(0);
         this.setFlipped(false);
         return;
      case 9:
         this.bounceSpeed = 4;
         this.scoreValue = 100;
         this.state = 1;
         if(turtleImage == null) {
            turtleImage = loadImage("spr_wugui");
         }

         if(turtleImages == null) {
            turtleImages = new Image[1];
            turtleImages[0] = loadImage("spr_wugui2");
         }

         if(turtleAnimData == null) {
            turtleAnimData = new AnimData();
            turtleAnimData.readFrom(new DataInputStream(this.getClass().getResourceAsStream("/spr_wugui.bin")));
         }

         this.animData = turtleAnimData;
         this.images = new Image[1];
         this.images[0] = turtleImage;
         this.offsetX = 8;
         this.offsetY = -2;
         this.collisionRadius = 8;
         this.gapX = 4;
         this.gapY = 4;
         // This type starts on animation 1 instead of 0.
         this.resetAnimation(1);
         this.setFlipped(true);
         return;
      case 10:
         this.scoreValue = 100;
         this.images = new Image[1];
         this.images[0] = loadImage("qigan");
         this.animData = new AnimData();
         this.animData.readFrom(new DataInputStream(this.getClass().getResourceAsStream("/qigan.bin")));
         this.offsetX = 8;
         this.offsetY = 60;
         this.setFlipped(false);
         return;
      case 11:
         this.scoreValue = 100;
         if(lihuaImage == null) {
            lihuaImage = loadImage("lihua");
         }

         if(lihuaAnimData == null) {
            lihuaAnimData = new AnimData();
            lihuaAnimData.readFrom(new DataInputStream(this.getClass().getResourceAsStream("/lihua.bin")));
         }

         this.animData = lihuaAnimData;
         this.images = new Image[1];
         this.images[0] = lihuaImage;
         this.offsetX = 16;
         this.offsetY = -16;
         this.setFlipped(false);
         return;
      case 12:
         this.variant = 1;
         this.scoreValue = 500;
         if(itemImage == null) {
            itemImage = loadImage("item");
         }

         if(starAnimData == null) {
            starAnimData = new AnimData();
            starAnimData.readFrom(new DataInputStream(this.getClass().getResourceAsStream("/xingXing.bin")));
         }

         this.animData = starAnimData;
         this.images = new Image[1];
         this.images[0] = itemImage;
         this.offsetX = 8;
         this.offsetY = -8;
         this.collisionRadius = 11;
         this.setFlipped(false);
         return;
      case 13:
         this.animData = new AnimData();
         this.animData.readFrom(new DataInputStream(this.getClass().getResourceAsStream("/role3.bin")));
         this.images = new Image[1];
         this.images[0] = loadImage("role3");
         this.offsetX = 15;
         this.collisionRadius = 0;
         this.offsetY = 30;
         this.setFlipped(false);
         return;
      case 14:
         this.scoreValue = 500;
         this.state = 1;
         if(itemImage == null) {
            itemImage = loadImage("item");
         }

         if(dazhaoAnimData == null) {
            dazhaoAnimData = new AnimData();
            dazhaoAnimData.readFrom(new DataInputStream(this.getClass().getResourceAsStream("/dazhao.bin")));
         }

         this.animData = dazhaoAnimData;
         this.images = new Image[1];
         this.images[0] = itemImage;
         this.offsetX = 8;
         this.offsetY = -8;
         this.collisionRadius = 8;
         this.gapX = 4;
         this.gapY = 4;
         this.setFlipped(false);
         return;
      case 15:
         this.scoreValue = 100;
         if(shirenhuaImage == null) {
            shirenhuaImage = loadImage("shirenhua");
         }

         if(shirenhuaAnimData == null) {
            shirenhuaAnimData = new AnimData();
            shirenhuaAnimData.readFrom(new DataInputStream(this.getClass().getResourceAsStream("/shirenhua.bin")));
         }

         this.animData = shirenhuaAnimData;
         this.images = new Image[1];
         this.images[0] = shirenhuaImage;
         this.offsetX = 8;
         this.offsetY = -8;
         this.collisionRadius = 8;
         this.setFlipped(false);
         return;
      case 16:
         this.variant = 1;
         this.bounceSpeed = 4;
         this.scoreValue = 100;
         this.state = 1;
         if(flyTurtleImage == null) {
            flyTurtleImage = loadImage("spr_feiwugui");
         }

         if(flyTurtleAnimData == null) {
            flyTurtleAnimData = new AnimData();
            flyTurtleAnimData.readFrom(new DataInputStream(this.getClass().getResourceAsStream("/spr_feiwugui.bin")));
         }

         this.animData = flyTurtleAnimData;
         this.images = new Image[1];
         this.images[0] = flyTurtleImage;
         this.offsetX = 8;
         this.offsetY = -8;
         this.collisionRadius = 8;
         this.gapX = 4;
         this.gapY = 4;
         this.resetAnimation(0);
         this.setFlipped(true);
         return;
      case 17:
         this.variant = 1;
         this.bounceSpeed = 4;
         this.scoreValue = 100;
         this.state = 1;
         if(cloudAnimData == null) {
            cloudAnimData = new AnimData();
            cloudAnimData.readFrom(new DataInputStream(this.getClass().getResourceAsStream("/spr_yun.bin")));
         }

         this.animData = cloudAnimData;
         this.images = new Image[1];
         this.images[0] = loadImage("spr_yun");
         this.offsetX = 15;
         this.offsetY = -13;
         this.collisionRadius = 8;
         this.gapX = 4;
         this.gapY = 4;
         this.resetAnimation(0);
         this.setFlipped(true);
         return;
      case 18:
         this.variant = 1;
         this.bounceSpeed = 4;
         this.scoreValue = 100;
         this.state = 1;
         if(cloudBossAnimData == null) {
            cloudBossAnimData = new AnimData();
            cloudBossAnimData.readFrom(new DataInputStream(this.getClass().getResourceAsStream("/yungj.bin")));
         }

         this.animData = cloudBossAnimData;
         this.images = new Image[1];
         this.images[0] = loadImage("yungj");
         this.offsetX = 16;
         this.offsetY = -16;
         this.collisionRadius = 8;
         this.gapX = 4;
         this.gapY = 4;
         this.resetAnimation(0);
         this.setFlipped(true);
         return;
      case 19:
         this.bounceSpeed = 4;
         this.scoreValue = 100;
         this.state = 1;
         if(spinyTurtleImage == null) {
            spinyTurtleImage = loadImage("spr_cigui");
         }

         if(spinyTurtleAnimData == null) {
            spinyTurtleAnimData = new AnimData();
            spinyTurtleAnimData.readFrom(new DataInputStream(this.getClass().getResourceAsStream("/spr_cigui.bin")));
         }

         this.animData = spinyTurtleAnimData;
         this.images = new Image[1];
         this.images[0] = spinyTurtleImage;
         this.offsetX = 14;
         this.offsetY = -3;
         this.collisionRadius = 8;
         this.gapX = 4;
         this.gapY = 4;
         this.resetAnimation(0);
         this.setFlipped(false);
         return;
      case 20:
         this.variant = 1;
         this.scoreValue = 100;
         if(flyMonsterImage == null) {
            flyMonsterImage = loadImage("spr_feiguai");
         }

         if(flyMonsterAnimData == null) {
            flyMonsterAnimData = new AnimData();
            flyMonsterAnimData.readFrom(new DataInputStream(this.getClass().getResourceAsStream("/spr_feiguai.bin")));
         }

         this.animData = flyMonsterAnimData;
         this.images = new Image[1];
         this.images[0] = flyMonsterImage;
         this.offsetX = 11;
         this.offsetY = -12;
         this.collisionRadius = 11;
         this.setFlipped(false);
         return;
      case 21:
         // Power scales with the current stage. Stages other than 5, 10, 15, 20 and 25 match no
         // case and leave power at its default 0.
         switch(Game.stage) {
         case 5:
            this.power = 8;
            break;
         case 10:
            this.power = 10;
            break;
         case 15:
            this.power = 13;
            break;
         case 20:
            this.power = 15;
            break;
         case 25:
            this.power = 18;
         }

         this.bounceSpeed = 4;
         this.scoreValue = 100;
         this.state = 0;
         this.animData = new AnimData();
         this.animData.readFrom(new DataInputStream(this.getClass().getResourceAsStream("/boss.bin")));
         // Both images go to drawAnim together, so frame data for this type can address either
         // sheet.
         this.images = new Image[2];
         this.images[0] = loadImage("boss");
         this.images[1] = loadImage("boss1");
         this.offsetX = 8;
         this.offsetY = -2;
         this.collisionRadius = 8;
         this.gapX = 4;
         this.gapY = 4;
         this.resetAnimation(0);
         this.setFlipped(true);
         return;
      case 22:
         this.variant = 2;
         this.bounceSpeed = 4;
         this.scoreValue = 100;
         this.state = 1;
         if(fireballImage == null) {
            fireballImage = loadImage("huoqiu");
         }

         if(fireballAnimData == null) {
            fireballAnimData = new AnimData();
            fireballAnimData.readFrom(new DataInputStream(this.getClass().getResourceAsStream("/huoqiu.bin")));
         }

         this.animData = fireballAnimData;
         this.images = new Image[1];
         this.images[0] = fireballImage;
         this.offsetX = 10;
         this.offsetY = -10;
         this.collisionRadius = 8;
         this.gapX = 4;
         this.gapY = 4;
         this.resetAnimation(0);
         this.setFlipped(true);
         return;
      }
   }

   /**
    * Only adds to the running pending totals; position and screen coordinates are left unchanged.
    */
   public final void addPendingOffset(int dx, int dy) {
      this.pendingDx += dx;
      this.pendingDy += dy;
   }

   /**
    * Relative move; both screen coordinates are recomputed at once so they stay consistent with
    * the new position.
    */
   public final void shift(int dx, int dy) {
      this.posX += dx;
      this.posY += dy;
      this.screenX = this.posX + this.offsetX;
      this.screenY = this.posY - this.offsetY;
   }

   /**
    * Absolute move that recomputes both screen coordinates.
    */
   public final void setPosition(int x, int y) {
      this.posX = x;
      this.posY = y;
      this.screenX = this.posX + this.offsetX;
      this.screenY = this.posY - this.offsetY;
   }

   /**
    * Updates only the horizontal axis, leaving posY and screenY untouched.
    */
   public final void setX(int x) {
      this.posX = x;
      this.screenX = this.posX + this.offsetX;
   }

   public final void setY(int y) {
      this.posY = y;
      this.screenY = this.posY - this.offsetY;
   }

   /**
    * Returns immediately when anim is already current, so calling this every update keeps a
    * running animation from restarting. Otherwise both counter sets and animFinished are reset to
    * the first frame.
    */
   public final void setAnimation(int anim) {
      if(this.animId == anim) {
         return;
      }

      this.animId = anim;
      this.tick = 0;
      this.frame = 0;
      this.animFinished = false;
      this.animState[1] = anim;
      this.animState[2] = 0;
      this.animState[3] = 0;
      // The frame id is masked with 255 so it reads as 0 to 255; a stored -3 becomes 253, which is
      // then used as the row index into the box tables.
      this.animState[0] = this.animData.frameData[this.animState[1]][this.animState[2] << 1] & 255;
   }

   /**
    * Same reset as setAnimation but with no early return, so it restarts the animation even when
    * anim is already current.
    */
   public final void resetAnimation(int anim) {
      this.animId = anim;
      this.tick = 0;
      this.frame = 0;
      this.animFinished = false;
      this.animState[1] = anim;
      this.animState[2] = 0;
      this.animState[3] = 0;
      this.animState[0] = this.animData.frameData[this.animState[1]][this.animState[2] << 1] & 255;
   }

   public final void setState(int state) {
      this.state = state;
   }

   /**
    * Refreshes the screen coordinates, draws the current frame if drawable, then advances the
    * counters. Drawing happens before advancement, so each call shows the frame chosen by the
    * previous call.
    */
   public final void draw(Graphics g) {
      this.screenX = this.posX + this.offsetX;
      this.screenY = this.posY - this.offsetY;
      if(this.drawable) {
         if(this.useAltImages) {
            // Uses the shared turtleImages array rather than this instance's images; the frame id
            // passed here is not masked with 255.
            this.animData.drawAnim(g, turtleImages, this.posX + this.offsetX, this.posY - this.offsetY, this.animData.frameData[this.animId][this.frame << 1], this.flipped, false);
         } else {
            this.animData.drawAnim(g, this.images, this.posX + this.offsetX, this.posY - this.offsetY, this.animData.frameData[this.animId][this.frame << 1], this.flipped, false);
         }
      }

      if(this.updateEnabled && animationEnabled) {
         // A frame whose duration entry is d stays for d+1 advancing calls. With d = 2, the
         // counter goes 0 to 1, then 1 to 2, and on the third call 2 is not less than 2, so it
         // resets and the frame index moves on.
         if(this.animState[3] < this.animData.frameData[this.animState[1]][(this.animState[2] << 1) + 1]) {
            ++this.animState[3];
         } else {
            this.animState[3] = 0;
            this.animState[2]++;
            // Wrapping past the last frame restarts at 0 and raises animFinished. The flag stays
            // true through later loops until setAnimation or resetAnimation clears it.
            if(this.animState[2] >= this.animData.frameCounts[this.animState[1]]) {
               this.animState[2] = 0;
               this.animFinished = true;
            }

            // The box frame id is refreshed only when the frame index changes, so collision boxes
            // follow the animation frame by frame.
            this.animState[0] = this.animData.frameData[this.animState[1]][this.animState[2] << 1] & 255;
         }

         // Same stepping rule applied to the drawing counters. The two counter sets are reset
         // together by setAnimation and resetAnimation, so they move in step while only these
         // methods change them.
         if(this.tick < this.animData.frameData[this.animId][(this.frame << 1) + 1]) {
            ++this.tick;
         } else {
            this.tick = 0;
            ++this.frame;
            if(this.frame >= this.animData.frameCounts[this.animId]) {
               this.frame = 0;
               this.animFinished = true;
            }

         }
      }
   }

   /**
    * Draws an arbitrary frame of animId without advancing any counter. It ignores drawable and
    * useAltImages, so it always uses this instance's images.
    */
   public final void drawFrame(Graphics g, int frameIndex) {
      this.screenX = this.posX + this.offsetX;
      this.screenY = this.posY - this.offsetY;
      this.animData.drawAnim(g, this.images, this.posX + this.offsetX, this.posY - this.offsetY, this.animData.frameData[this.animId][frameIndex << 1], this.flipped, false);
   }

   /**
    * Picks the row for the current box frame id from animState[0], then returns element index of
    * it; the rows come from whichever table setFlipped last chose.
    */
   public final int getAttackBox(int index) {
      return this.attackBoxes[this.animState[0]][index];
   }

   /**
    * Same lookup as getAttackBox but against the body table chosen by setFlipped.
    */
   public final int getBodyBox(int index) {
      return this.bodyBoxes[this.animState[0]][index];
   }

   /**
    * Also swaps the box tables, so flipping changes both the drawing and the collision geometry.
    * true selects attackBoxes/bodyBoxes and false selects the alt tables. animData must already be
    * set, which is why every constructor branch calls this last.
    */
   public final void setFlipped(boolean flipped) {
      this.flipped = flipped;
      if(this.flipped) {
         this.attackBoxes = this.animData.attackBoxes;
         this.bodyBoxes = this.animData.bodyBoxes;
      } else {
         this.attackBoxes = this.animData.altAttackBoxes;
         this.bodyBoxes = this.animData.altBodyBoxes;
      }

   }
}
