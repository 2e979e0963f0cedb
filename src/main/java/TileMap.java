/*
 * Loads a tile map from a binary resource, keeps its layers as packed 16-bit cells, draws the
 * visible part of a layer, and answers tile and blocking queries. load reads the header and loads
 * the tile sheet images once. It then decodes each run-length layer and aligns the map to the
 * bottom of the 240-pixel screen through GameState.offsetY. Finally it scans layers 1 and 2 to
 * fill the per-cell types and objectCodes arrays and to spawn sprites into objects. drawLayer and
 * isBlocked read those arrays, so they give meaningful results for layer 1 only after load.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class TileMap
{
    private byte tileWidth   = 0;
    private byte tileHeight  = 0;
    private short columns       = 0;  
    public short rows          = 0;
    private byte layerCount  = 0; 
    public byte lastLayer;               
    /**
     * Indexed [layer][row][column]. Each cell is tileId << 3 | bit2 << 2 | bit1 << 1 | bit0, where
     * bit0 marks a vertical flip, bit1 a horizontal flip and bit2 a blocked tile. An empty cell is
     * -1, and cell >> 3 is then -1 as well.
     */
    public short[][][] tiles = null;       
    private String[] imageNames = null;
    /**
     * Number of tiles across each sheet image, equal to the image width divided by tileWidth; it
     * turns a tile index into a source position.
     */
    private short[] tilesPerRow = null;
    private Image[] images = null;
    public int pixelWidth;
    public int pixelHeight;
    
     /**
      * Per-cell state for layer 1, seeded with the tile id. drawLayer treats -4 and -2 as
      * animations and moves them on to 5 and -3.
      */
     int[][] types;
    /**
     * Frame counters for those per-cell animations, shared by states -4 and -2.
     */
    private int[][] counters;
     /**
      * Tile ids of layer 2 read as object codes, with -1 where the cell is empty.
      */
     int[][] objectCodes;
    
    /**
     * Sprites created by buildObjects, appended in row-major scan order.
     */
    Vector objects = new Vector();

    public final boolean load(final String fileName)
    {
        DataInputStream stream = new DataInputStream("".getClass().getResourceAsStream(fileName));
        boolean loaded = false;

        try
        {
            // The header is read in this order: tile width and height as bytes, columns and rows
            // as shorts, one UTF string that is skipped, the image count byte, and then that many
            // UTF image names.
            this.tileWidth = stream.readByte();
            this.tileHeight = stream.readByte();
            this.columns = stream.readShort();
            this.rows = stream.readShort();
            stream.readUTF();
            this.imageNames = new String[stream.readByte()];

            for (int nameIndex = 0; nameIndex < this.imageNames.length; ++nameIndex)
            {
                this.imageNames[nameIndex] = stream.readUTF();
            }

            // Sheet images are loaded only on the first load. A later call on the same instance
            // reads the names again but keeps the first images.
            if (this.images == null)
            {
                this.tilesPerRow = new short[this.imageNames.length];
                this.images = new Image[this.imageNames.length];

                for (int imageIndex = 0; imageIndex < this.imageNames.length; ++imageIndex)
                {
                    Image image = Image.createImage("/" + this.imageNames[imageIndex] + ".png");
                    this.images[imageIndex] = image;
                    // Example: a 160-pixel-wide sheet with 16-pixel tiles holds 10 tiles per row.
                    this.tilesPerRow[imageIndex] = (short)(image.getWidth() / this.tileWidth);
                }
            }

            this.layerCount = stream.readByte();
            this.lastLayer = (byte)(this.layerCount - 1);
            this.tiles = new short[this.layerCount][][];

            for (int layer = 0; layer < this.layerCount; ++layer)
            {
                // Each layer is allocated as rows by columns before decoding, and readLayer then
                // fills it cell by cell.
                this.tiles[layer] = new short[this.rows][this.columns];
                this.readLayer(layer, stream);
            }

            stream.close();
            this.pixelWidth = this.columns * this.tileWidth;
            this.pixelHeight = this.rows * this.tileHeight;        
            // Places the map's bottom edge at screen row 240. A 15-row map of 16-pixel tiles gives
            // 0, and a 20-row map gives -80.
            GameState.offsetY = 240 - this.pixelHeight;
            GameState.offsetX = 0;
            // Runs after offsetY is set because the object positions add GameState.offsetY. It
            // reads layers 1 and 2, so the map needs at least three layers.
            this.buildObjects();        
            loaded = true;
        }
        catch (IOException e)
        {
            // Only an IOException raised in the header or in the image loading reaches this
            // handler, because readLayer handles its own.
            e.printStackTrace();
            loaded = false;
        }

        return loaded;
    }
    public final void draw(final Graphics graphics, final int x, final int y, final int flags)
    {
        // Draws only layer 1 at the given offsets with anchor 0, which drawRegion treats as
        // top-left.
        this.drawLayer(graphics, 1, x, y, 0);
    }

    /**
     * Read one run-length encoded layer from the stream.
     */
    private void readLayer(final int layer, final DataInputStream stream)
    {
        try
        {
            // Cells are filled left to right along a row and wrap to the next row when column
            // reaches columns, so a single run may span rows.
            int row = 0;
            int column = 0;
            // A layer is stored as a run count followed by that many packed shorts.
            short runCount = stream.readShort();

            for (int runIndex = 0; runIndex < runCount; ++runIndex)
            {
                // Packed layout: bits 0 to 2 hold the flags, bits 3 to 10 the tile id, and bits 11
                // to 15 a run length from 0 to 31. The masks remove the sign extension left by the
                // arithmetic shift. Example: 0x1829 gives run length 3, tile id 5 and bit0 set, so
                // three cells receive 5 << 3 | 1 = 41.
                short packed = stream.readShort();
                short tileId = (short)(packed >> 3 & 255);
                // Shifting a bit into bit 15 of a short makes the value negative exactly when that
                // bit is set. The same technique reads the flags in drawLayer and isBlocked.
                short bit0 = (short)(packed << 15);
                short bit1 = (short)(packed << 14);
                short bit2 = (short)(packed << 13);
                short runLength = (short)(packed >> 11 & 31);
                int flag2 = bit2 < 0 ? 1 : 0;
                int flag1 = bit1 < 0 ? 1 : 0;
                int flag0 = bit0 < 0 ? 1 : 0;
                short value = (short)(tileId << 3 | flag2 << 2 | flag1 << 1 | flag0);

                // Tile id 255 marks an empty cell, which is stored as -1 whatever its flags.
                if (tileId == 255)
                {
                    value = -1;
                }

                while (runLength > 0)
                {
                    if (column < this.columns)
                    {
                        this.tiles[layer][row][column++] = value;
                    }
                    else if (column == this.columns)
                    {
                        ++row;
                        column = 0;
                        this.tiles[layer][row][column++] = value;
                    }

                    --runLength;
                }
                // After the last run of every layer, unless GameState.goalPlaced is set, the
                // bottom-right cell of layer 0 is overwritten with a full packed cell chosen by
                // the boss flag or the level range. Level 0, or a level above 25 that is not a
                // boss level, leaves the cell as decoded. For example, 132 is tile id 16 with bit2
                // set.
                if (runIndex == runCount - 1)
                {
                	if (!GameState.goalPlaced)
                	{
                		if (GameState.bossLevel)
                		{
                		tiles[0][rows-1][columns-1] = 54;
                		}
                		else if (GameState.levelNumber > 0 && GameState.levelNumber <= 5)
                    {
		                tiles[0][rows-1][columns-1] = 132;
                    }
                    else if (GameState.levelNumber >= 6 && GameState.levelNumber <= 10)
                    {
                        tiles[0][rows-1][columns-1] = 46;
                    }
                    else if (GameState.levelNumber >= 11 && GameState.levelNumber <= 15)
                    {
                        tiles[0][rows-1][columns-1] = 62;
                    }
                    else if (GameState.levelNumber >= 16 && GameState.levelNumber <= 20)
                    {
                    	 tiles[0][rows-1][columns-1] = 54;
                    }
                    else if (GameState.levelNumber >= 21 && GameState.levelNumber <= 25)
                    {
                    	 tiles[0][rows-1][columns-1] = 236;
                    }
                }               
                }
            }
        }
        catch (IOException e)
        {
            // An IOException ends this layer's decoding without reaching load, so load still
            // returns true.
            e.printStackTrace();
        }
    }

    public final void drawLayer(final Graphics graphics, final int layer, final int offsetX, final int offsetY, final int anchor)
    {
        // The first visible row and column come from the magnitude of the scroll offset, and one
        // extra row and column covers tiles cut by the screen edge; both ends are clamped to the
        // map. Example: offsetX -100 with 16-pixel tiles gives columns 6 to 26.
        int firstRow = Math.abs(offsetY) / this.tileHeight;
        int lastRow = 240 / this.tileHeight + firstRow + 1;
        int firstColumn = Math.abs(offsetX) / this.tileWidth;
        int lastColumn = 320 / this.tileWidth + firstColumn + 1;

        if (lastRow > this.rows)
        {
            lastRow = this.rows;
        }

        if (lastColumn > this.columns)
        {
            lastColumn = this.columns;
        }

        // The layer number also selects the sheet image, so layer n draws from images[n].
        Image image = this.images[layer];

        for (int row = firstRow; row < lastRow; ++row)
        {
            for (int column = firstColumn; column < lastColumn; ++column)
            {
                short tileIndex = (short)(this.tiles[layer][row][column] >> 3);
                int drawX = offsetX + column * this.tileWidth;
                int drawY = offsetY + row * this.tileHeight;

                // A tileIndex of -1 marks an empty cell, which is not drawn.
                if (tileIndex != -1 && image != null)
                {
                    short bit1 = (short)(this.tiles[layer][row][column] << 14);
                    short bit0 = (short)(this.tiles[layer][row][column] << 15);
                    int flipHorizontal = bit1 < 0 ? 1 : 0;
                    int flipVertical = bit0 < 0 ? 1 : 0;
                    // Example: with 10 tiles per row, tile 23 comes from sheet column 3, row 2.
                    int sourceColumn = tileIndex % this.tilesPerRow[layer];
                    int sourceRow = tileIndex / this.tilesPerRow[layer];
                    int sourceX = sourceColumn * this.tileWidth;
                    int sourceY = sourceRow * this.tileHeight;
                    // Any exception for one cell, such as objectCodes still being null or a source
                    // region out of range, is dropped, so only that cell is skipped.
                    try
                    {
                        // On layer 1, tile 2 over object codes -5 to -2 draws no tile. Only code
                        // -3 draws GameState.specialImage, positioned with the GameState offsets
                        // rather than the offsetX and offsetY arguments.
                        if (layer == 1 && tileIndex == 2 && (objectCodes[row][column] == -5 || objectCodes[row][column] == -4
                        		|| objectCodes[row][column] == -2 || objectCodes[row][column] == -3))
                        {
                        	if (objectCodes[row][column] == -3)
                        	{
                        		graphics.drawImage(GameState.specialImage, column * this.tileWidth + GameState.offsetX, 
                            			row * this.tileHeight + GameState.offsetY, Graphics.TOP | Graphics.LEFT);
                        	}
                        	  graphics.setClip(0, 0, 320, 240);
                        }
                        else if (layer == 1 && tileIndex == 5 && (types[row][column] == -2 || types[row][column] == -3 || types[row][column] == -4))
                        {
                        	// State -4: bounce the effect sprite, then reset the tile to type 5.
                        	if (types[row][column] == -4)
                        	{
                        		// Trace from counter 0. The first call sets it to 1 and draws at
                        		// the cell's row. The second sets it to 2 and draws 5 pixels
                        		// higher. The third resets it to 0, sets type 5 and again draws 5
                        		// pixels higher. After that the tile is drawn normally.
                        		if (counters[row][column] == 0 || counters[row][column] == 1)
                        		{
                        			counters[row][column]++;
                        		}
                        		else
                        		{
                        			counters[row][column] = 0;
                            		types[row][column] = 5;
                        		}
                        		
                         		if (counters[row][column] == 1)
                         		{
                     			GameState.effectSprite.posX = column * this.tileWidth + GameState.offsetX;
                 	        	GameState.effectSprite.posY = row * this.tileHeight + GameState.offsetY;
                 	        	}
                 	        	else
                 	        	{
                 	        	GameState.effectSprite.posX = column * this.tileWidth + GameState.offsetX;
                 	        	GameState.effectSprite.posY = row * this.tileHeight + GameState.offsetY - 5;
                     	        }
                         		
                         		// Draw the animation.
                  	        	GameState.effectSprite.drawFrame(graphics, 0);
                        	}
                        	
                        	// State -2: play the effect animation, then switch the tile to state -3.
                        	if (types[row][column] == -2)
                        	{
                        		GameState.effectSprite.posX = column * this.tileWidth + GameState.offsetX;
                	        	GameState.effectSprite.posY = row * this.tileHeight + GameState.offsetY;
                  	        	// Draws the frame numbered by the counter, then advances the
                  	        	// counter. Once the counter reaches the frame count of the
                  	        	// effect's first animation the cell becomes -3, which draws
                  	        	// nothing. The counter starts from whatever value the cell already
                  	        	// holds.
                  	        	GameState.effectSprite.drawFrame(graphics, counters[row][column]);
                  	        	counters[row][column]++;
                  	        	if (counters[row][column] >= GameState.effectSprite.animData.frameCounts[0])
                  	        	{
                  	        		types[row][column] = -3;
                  	        	}
                        	}
                        	graphics.setClip(0, 0, 320, 240);
                        }                 
                        else
                        {
                            // Flip flags map to the Sprite transforms; a vertical flip is a mirror
                            // rotated 180.
                            if (flipHorizontal == 0 && flipVertical == 0)
                            {
                                graphics.drawRegion(image, sourceX, sourceY, this.tileWidth, this.tileHeight, Sprite.TRANS_NONE, drawX, drawY, anchor);
                            }
                            else if (flipHorizontal == 1 && flipVertical == 0)
                            {
                                graphics.drawRegion(image, sourceX, sourceY, this.tileWidth, this.tileHeight, Sprite.TRANS_MIRROR, drawX, drawY, anchor);
                            }
                            else if (flipHorizontal == 0 && flipVertical == 1)
                            {
                                graphics.drawRegion(image, sourceX, sourceY, this.tileWidth, this.tileHeight, Sprite.TRANS_MIRROR_ROT180, drawX, drawY, anchor);
                            }
                            else if (flipHorizontal == 1 && flipVertical == 1)
                            {
                                graphics.drawRegion(image, sourceX, sourceY, this.tileWidth, this.tileHeight, Sprite.TRANS_ROT180, drawX, drawY, anchor);
                            }
                            
                            graphics.setClip(0, 0, 320, 240);
                        }
                    }
                    catch (Exception e)
                    {
                        ;
                    }
                }
            }
        }
    }
    /**
     * Get whether a tile is blocked.
     * @param layer
     * Layer of the tile map.
     * @param row
     * Tile row in map.
     * @param column
     * Tile column in map.
     * @return
     * Whether tile is blocked.
     */
    public final short isBlocked(final int layer, final int row, final int column)
    {
    	// Bit 2 of the cell is shifted into the sign bit.
    	short value;
      	  // Returns 1 only when the cell's bit2 is set, the cell is not empty, and its types entry
      	  // is not -2 or -3. An out-of-range index, or types still being null, gives 0, so cells
      	  // outside the map count as open. Example: cell 132 shifted left by 13 has bit 15 set,
      	  // which gives 1.
      	  try
    	  {
    		  value = (short)(tiles[layer][row][column] << 13);
    		  if (tiles[layer][row][column] == -1 || types[row][column]== -2 || types[row][column]== -3)
        	  {
        		  return 0;
        	  }
    	  }
    	  catch (Exception e)
    	  {
    		  return 0;
    	  }   
    	return (short)(value < 0 ? 1 : 0);
    }
    
    /**
     * Get a tile ID.
     * @param layer
     * The layer of the tile map to check.
     * @param row
     * The row of the tile to check.
     * @param column
     * The column of the tile to check.
     * @return
     * The ID of the tile.
     */
    public final short getTile(final int layer, final int row, final int column)
	{
		// Returns -1 for an empty cell. Indices are not checked, so out-of-range arguments throw.
		return (short)(this.tiles[layer][row][column] >> 3);
	}
    
    /**
     * Build the game objects in the level.
     */
    private void buildObjects()
    {    	  	
    	// All three arrays are rebuilt, so per-cell animation state starts over on every load.
    	types = new int[rows][columns];
    	counters = new int[rows][columns];
    	objectCodes = new int[rows][columns];
    	for (int row = 0; row<rows; row++)
    	{ 		
    		for (int column = 0; column<columns; column++)
    		{   
    			
    			// types is written before the switch because the isBlocked calls below read types
    			// for this same cell.
    			types[row][column] = tiles[1][row][column] >> 3;	
    			// An empty layer-2 cell gives -1, which matches no case and spawns nothing.
    			objectCodes[row][column] = tiles[2][row][column] >> 3;
    			// Spawn the needed objects in the level.
    			switch (objectCodes[row][column])
    			{
    			
    			// Codes 2, 15, 5, 3, 16, 4 and 19 each add sprites of fixed types to objects and
    			// register a type-7 tile object at the cell's screen position. They pass 6 when
    			// the layer-1 cell is not blocked and 0 when it is.
    			case 2:
    				addObject(2);
    				addObject(4);
    	        	addObject(7);
    	        	 if (isBlocked(1,row,column) != 1)
    	        	 {
    	        		 GameState.addTileObject(this, 7, column * this.tileWidth + GameState.offsetX, 
                         			row * this.tileHeight + GameState.offsetY, 6, row, column);	
    	        	 } 
    	        	 else
    	        	 {
    	        		 GameState.addTileObject(this, 7, column * this.tileWidth + GameState.offsetX, 
                         			row * this.tileHeight + GameState.offsetY, 0, row, column);
    	        	 }  	        
    				break;
        			case 15:
    				addObject(2);
    	        	addObject(7);
    	        	 if (isBlocked(1,row,column) != 1)
    	        	 {
    	        		 GameState.addTileObject(this, 7, column * this.tileWidth + GameState.offsetX, 
                         			row * this.tileHeight + GameState.offsetY, 6, row, column);	
    	        	 } 
    	        	 else
    	        	 {
    	        		 GameState.addTileObject(this, 7, column * this.tileWidth + GameState.offsetX, 
                         			row * this.tileHeight + GameState.offsetY, 0, row, column);
    	        	 }  	        
    				break;
    			
    			case 12:
    			{
    				// Spawn objects keep their place in spawnX and spawnY, and their Y in posY too.
    				// Only Y has offsetY added inside addSpawnObject.
    				addSpawnObject(16, column * tileWidth, row * tileHeight);
    				// Extra type-9 object placed far off screen.
    				AnimatedSprite offscreenObject = new AnimatedSprite(9);
    				offscreenObject.spawnX = -10000;
    				offscreenObject.targetX = -10000;
    				offscreenObject.posY = 0 + GameState.offsetY;
    				offscreenObject.pinned = true;
    				offscreenObject.solid = false;
    				objects.addElement(offscreenObject);
    				break;	
    			}
    			
    			case 14:
    				addSolidObject(9, column * tileWidth, row * tileHeight);
    				break;	
    				
    			case 5:
    				addObject(7);
    	        	 if (isBlocked(1,row,column) != 1)
    	        	 {
    	        		 GameState.addTileObject(this, 7, column * this.tileWidth + GameState.offsetX, 
                         			row * this.tileHeight + GameState.offsetY, 6, row, column);	
    	        	 } 
    	        	 else
    	        	 {
    	        		 GameState.addTileObject(this, 7, column * this.tileWidth + GameState.offsetX, 
                         			row * this.tileHeight + GameState.offsetY, 0, row, column);
    	        	 }  
    	        	break;
        			case 3:
        				addObject(12);
        	        	addObject(7);
        	        	 if (isBlocked(1,row,column) != 1)
        	        	 {
        	        		 GameState.addTileObject(this, 7, column * this.tileWidth + GameState.offsetX, 
                             			row * this.tileHeight + GameState.offsetY, 6, row, column);	
        	        	 } 
        	        	 else
        	        	 {
        	        		 GameState.addTileObject(this, 7, column * this.tileWidth + GameState.offsetX, 
                             			row * this.tileHeight + GameState.offsetY, 0, row, column);
        	        	 } 
        	        	break;
        	        	
            			case 16:
            				addObject(14);
            	        	addObject(7);
            	        	 if (isBlocked(1,row,column) != 1)
            	        	 {
            	        		 GameState.addTileObject(this, 7, column * this.tileWidth + GameState.offsetX, 
                                 			row * this.tileHeight + GameState.offsetY, 6, row, column);	
            	        	 } 
            	        	 else
            	        	 {
            	        		 GameState.addTileObject(this, 7, column * this.tileWidth + GameState.offsetX, 
                                 			row * this.tileHeight + GameState.offsetY, 0, row, column);
            	        	 }  	        
            				break;
    			// Code 6 registers its tile object with 2 whether or not the cell is blocked.
    			case 6:
    				addObject(7);
    	        	GameState.addTileObject(this, 7, column * this.tileWidth + GameState.offsetX, 
                    		row * this.tileHeight + GameState.offsetY, 2, row, column);
    	        	break;
    	        	
    			case 8:
    				// The tile object sits one tile to the right of and one tile below the marker
    				// cell, while the spawned sprite keeps the cell's own corner.
    				addSpawnObject(10, column * tileWidth, row * tileHeight);
    				GameState.addTileObject(this, 10, (column + 1) * tileWidth + GameState.offsetX,
                             (row + 1) * tileHeight + GameState.offsetY,
                             0, row, column);	
    				break;
    				
    			case 7:
    					addSpawnObject(15, column * tileWidth, row * tileHeight);	
    					// The tile object is shifted 8 pixels right and 20 pixels down from the
    					// cell corner.
    					GameState.addTileObject(this, 15, column * tileWidth + GameState.offsetX + 8,
								(row * tileHeight) + GameState.offsetY + 20,
                                0, row, column);	
    					
    					break;
    					
        			case 10:
        					addSpawnObject(19, column * tileWidth, row * tileHeight);
        					break;
        					
        			case 13:
        				addSpawnObject(8, column * tileWidth, row * tileHeight);
        				break;
    			
        			case 0:
        				addSolidObject(9, column * tileWidth, row * tileHeight);
        				break;
        	        	
        			case 1:
        				// Both sprites share the same spawn point.
        				addSpawnObject(17, column * tileWidth, row * tileHeight);
        				addSpawnObject(18, column * tileWidth, row * tileHeight);
        	        	 break;
        			case 4:
        				addObject(7);
        	        	 if (isBlocked(1,row,column) != 1)
        	        	 {
        	        		 GameState.addTileObject(this, 7, column * this.tileWidth + GameState.offsetX, 
                             			row * this.tileHeight + GameState.offsetY, 6, row, column);	
        	        	 } 
        	        	 else
        	        	 {
        	        		 GameState.addTileObject(this, 7, column * this.tileWidth + GameState.offsetX, 
                             			row * this.tileHeight + GameState.offsetY, 0, row, column);
        	        	 }  
        	        	 break;
        	        	 
        			case 17: 
        				// The flag and castle positions are stored without offsetX, unlike the
        				// tile objects, and the castle sits 48 pixels to the right of the cell.
        				GameState.flagX = column * this.tileWidth + 8;
        				GameState.flagY = row * this.tileWidth + GameState.offsetY;	
        				break;
        				
        			case 18:
        				GameState.castleX = column * this.tileWidth + 8 + 40;
        				GameState.castleY = row * this.tileWidth + GameState.offsetY;	
        				break;
        				
        			case 19:
        				// Stores the pipe position, then handles the cell like the other codes
        				// that register a blocked-or-open tile object.
        				GameState.pipeX = column * this.tileWidth;
        				GameState.pipeY = row * this.tileWidth + GameState.offsetY * 2;
        				addObject(7);
        	        	 if (isBlocked(1,row,column) != 1)
        	        	 {
        	        		 GameState.addTileObject(this, 7, column * this.tileWidth + GameState.offsetX, 
                             			row * this.tileHeight + GameState.offsetY, 6, row, column);	
        	        	 } 
        	        	 else
        	        	 {
        	        		 GameState.addTileObject(this, 7, column * this.tileWidth + GameState.offsetX, 
                             			row * this.tileHeight + GameState.offsetY, 0, row, column);
        	        	 }      				
        	        	
        	        	break;
        					
        			case 11: 		
        					// The sprite spawns one row above the marker cell; on row 0 its Y is
        					// negative before the offset is added.
        					addSpawnObject(20, column * tileWidth, (row-1) * tileHeight);				
        					break;
        					
    			}
    			
    		}
    	}   	
    }
    
    /**
     * Add a game object.
     * @param type
     * The object type.
     */
    
    private void addObject(int type)
    {
    	AnimatedSprite newObject = new AnimatedSprite(type);
    	objects.addElement(newObject);
    }
    
    /**
     * Add a game object at a position.
     * @param type
     * The object type.
     */
   
    private void addSpawnObject(int type, int posX, int posY)
    {
    	// Take into account any offset.
    	posY += GameState.offsetY;
    	
    	AnimatedSprite newObject = new AnimatedSprite(type);
    	// Example: column 4 and row 2 with 16-pixel tiles and offsetY -80 give spawnX 64, while
    	// spawnY and posY are both -48.
    	newObject.spawnX = posX;
    	newObject.spawnY = posY;
    	newObject.posY = posY;
    	objects.addElement(newObject);
    }
    
    /**
     * Add a type-9 object at a position using the alternate images.
     */
    
    private void addSolidObject(int type, int posX, int posY)
    {
    	// Take into account any offset.
    	posY += GameState.offsetY;
    	
    	// Sets the same fields as addSpawnObject and also useAltImages, always with sprite type 9.
    	AnimatedSprite newObject = new AnimatedSprite(9);
    	newObject.spawnX = posX;
    	newObject.spawnY = posY;
    	newObject.posY = posY;
    	newObject.useAltImages = true;
    	objects.addElement(newObject);
    }
  	 
}
