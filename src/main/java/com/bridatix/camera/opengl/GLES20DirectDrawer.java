/*
 * Draws a camera frame held in an external OES texture with one shader program, either as a
 * full-viewport quad (draw) or mapped onto part of a unit sphere (draw2, paintGL). The constructor
 * builds the quad buffers and compiles and links the program, so it must run on a thread with a
 * current GL context, and every draw method reuses that program and the texture id passed in.
 * paintGL reads the m_points and texture grids, so init must run before it. draw2 computes its
 * sphere cap on the fly instead. getfinalMVPMatrix and the public mUProjectMatrixHandler give
 * callers the combined matrix and the location of the uniform that the vertex shader multiplies
 * every position by.
 */
package com.bridatix.camera.opengl;

import android.annotation.TargetApi;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Build;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * This class essentially represents a viewport-sized sprite that will be
 * rendered with an external OES texture.
 */
public class GLES20DirectDrawer {
	
	public int flag=0;
   
   public int flag2=0;
	  
	  float M_PI=(float) Math.PI; 
	  
	  /**
	   * Source image size in pixels. init and paintGL divide pixel positions by these to turn them
	   * into texture coordinates.
	   */
	  float Image_H = 1080 ;
	  float Image_W = 1920;
	  
	  /**
	   * Pixel position (column WC, row HC) that init treats as the grid centre, where r is 0. In
	   * texture space it is about (946/1920, 680.64/1080) = (0.493, 0.630), the same value paintGL
	   * gives the pole vertex.
	   */
	  float HC = (float) 680.64;
	  float WC =(float) 946.0;
	  
	  // lens polynomial coefficients: z = a0 + a2*r^2 + a3*r^3 + a4*r^4
	  double a0   = 567.4796752929688;
	  double a2   = -0.00071035;
	  double a3   = 0.00000034579;
	  double a4 = -0.00000000051822;
	  
	  double W_div = Image_W/72;
	  double H_div = Image_H/72;

	  /**
	   * Indexed [ring i][spoke j][u or v] and filled by init. Java zero-fills the array, so until
	   * init runs every texture coordinate is (0, 0).
	   */
	  float texture[][][] = new float[36][36][2];
	  /**
	   * Indexed [ring i][spoke j][x, y, z] with unit-length points whose z is negated by init.
	   * Before init all entries are zero, so paintGL's triangles would collapse onto the origin
	   * and the pole.
	   */
	  float m_points[][][] = new float[36][36][3];

    private FloatBuffer textureVerticesBuffer;

	 /**
	  * Computes projectMatrix * mCurrMatrix into mMVPMatrix and then resets mCurrMatrix to
	  * identity, so any transform built up in mCurrMatrix is used by one call only. The same array
	  * is returned on every call, and the next call overwrites it.
	  */
	 public float[] getfinalMVPMatrix(){
			Matrix.multiplyMM(mMVPMatrix, 0, projectMatrix, 0, mCurrMatrix, 0); 
			Matrix.setIdentityM(mCurrMatrix,0);
			return mMVPMatrix;
		 }
	

    /**
     * Package-visible so code in the same package can build a transform into it. It starts as
     * identity in the constructor and goes back to identity after each getfinalMVPMatrix.
     */
    final float[] mCurrMatrix = new float[16];
    final float[] mMVPMatrix=new float[16];
    private final float[] projectMatrix = new float[16];
    /**
     * Cached once in the constructor after linking. It is the location of the uProjectMatrix
     * uniform that the vertex shader multiplies positions by.
     */
    public int mUProjectMatrixHandler;

    private int mTextureCoordHandle;
    private FloatBuffer vertexBuffer;
    private ShortBuffer drawListBuffer;

    private final int mProgram;
    private int mPositionHandle;
    // number of coordinates per vertex in this array
    private static final int COORDS_PER_VERTEX = 2;
    /**
     * Clip-space corners of a viewport-filling quad, in the order bottom-left, bottom-right,
     * top-left, top-right. drawOrder indexes this order.
     */
    static float squareCoords[] = { -1.0f, -1.0f,
             1.0f, -1.0f,
            -1.0f,  1.0f,
             1.0f,  1.0f, };

    /**
     * One (u, v) pair per squareCoords vertex. The bottom-left vertex gets (0, 1) and the top-left
     * gets (0, 0), which flips the texture vertically on screen.
     */
    static float textureVertices[] = {0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};

    /**
     * Two triangles, (0, 2, 1) and (1, 2, 3), that share the edge between vertices 1 and 2 and
     * together cover the quad.
     */
    private short drawOrder[] = { 0, 2, 1, 1, 2, 3 }; // order to draw vertices

    private final int vertexStride = COORDS_PER_VERTEX * 4; // 4 bytes per float

    private int textureID;

    /**
     * Because vPosition is a vec4, GL fills missing components, so 2-component quad positions get
     * z = 0 and w = 1, and 3-component sphere positions get w = 1.
     */
    private final String vertexShaderCode =
    "attribute vec4 vPosition;" +
            "attribute vec2 inputTextureCoordinate;" +
            "uniform mat4 uProjectMatrix;\n"+
            "varying vec2 textureCoordinate;" +
            "void main()" +
            "{"+
            "gl_Position = uProjectMatrix *vPosition;" +
            "textureCoordinate = inputTextureCoordinate;" +
            "}";

    /**
     * The #extension line is what makes samplerExternalOES available. s_texture is never assigned,
     * so it keeps the default value 0 and samples whatever is bound to texture unit 0.
     */
    private final String fragmentShaderCode =
    	"#extension GL_OES_EGL_image_external : require\n"+
	    "precision mediump float;" +
	    "varying vec2 textureCoordinate;\n" +
	    "uniform samplerExternalOES s_texture;\n" +
	    "void main() {" +
	    "  gl_FragColor = texture2D( s_texture, textureCoordinate );\n" +
	    "}";

    /**
     * Direct buffers in native byte order are used because GL reads vertex data from native
     * memory. Each buffer is rewound to position 0 so that GL reads from its first element.
     */
    public GLES20DirectDrawer(int textureId){
        textureID = textureId;
        Matrix.setIdentityM(projectMatrix, 0);
        Matrix.setIdentityM(mCurrMatrix, 0);

        // initialize vertex byte buffer for shape coordinates
        ByteBuffer bb = ByteBuffer.allocateDirect(
        // (number of coordinate values * 4 bytes per float)
                squareCoords.length * 4);
        // use the device hardware's native byte order
        bb.order(ByteOrder.nativeOrder());

        // create a floating point buffer from the ByteBuffer
        vertexBuffer = bb.asFloatBuffer();
        // add the coordinates to the FloatBuffer
        vertexBuffer.put(squareCoords);
        // set the buffer to read the first coordinate
        vertexBuffer.position(0);

        // initialize byte buffer for the draw list
        ByteBuffer dlb = ByteBuffer.allocateDirect(
        // (# of coordinate values * 2 bytes per short)
                drawOrder.length * 2);
        dlb.order(ByteOrder.nativeOrder());
        drawListBuffer = dlb.asShortBuffer();
        drawListBuffer.put(drawOrder);
        drawListBuffer.position(0);

         ByteBuffer bb1 = ByteBuffer.allocateDirect(
         // (number of coordinate values * 4 bytes per float)
         textureVertices.length * 4);
         // use the device hardware's native byte order
         bb1.order(ByteOrder.nativeOrder());

         // create a floating point buffer from the ByteBuffer
         textureVerticesBuffer = bb1.asFloatBuffer();
         // add the coordinates to the FloatBuffer
         textureVerticesBuffer.put(textureVertices);


         // set the buffer to read the first coordinate
         textureVerticesBuffer.position(0);


        // Both shaders are compiled before linking. loadShader returns only the handle, so a
        // compile error shows up as a program that does not link.
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER,
                vertexShaderCode);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER,
                fragmentShaderCode);

        // create empty OpenGL ES Program
        mProgram = GLES20.glCreateProgram();

        // add the vertex shader to program
        GLES20.glAttachShader(mProgram, vertexShader);

        // add the fragment shader to program
        GLES20.glAttachShader(mProgram, fragmentShader);

        // creates OpenGL ES program executables
        GLES20.glLinkProgram(mProgram);

        // Looked up after glLinkProgram, because uniform locations exist only in a linked program.
        mUProjectMatrixHandler=GLES20.glGetUniformLocation(mProgram, "uProjectMatrix"); 
       
    }
    /**
     * Binds the program and the external texture, points the two attributes at the quad buffers,
     * and draws the six indices as two triangles.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
public void draw(float[] mtx) {
        // Add program to OpenGL ES environment
        GLES20.glUseProgram(mProgram);
      
        // Unit 0 is the unit that s_texture samples, so the texture has to be bound there.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureID);
       

        // get handle to vertex shader's vPosition member
        mPositionHandle = GLES20.glGetAttribLocation(mProgram, "vPosition");
      
        // Enable a handle to the triangle vertices
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        // Prepare the square coordinate data
        GLES20.glVertexAttribPointer(mPositionHandle, COORDS_PER_VERTEX,
                                     GLES20.GL_FLOAT, false,
                                     vertexStride, vertexBuffer);

        // Attribute locations are queried on every draw and stored in fields. draw2 and paintGL
        // overwrite the same fields.
        mTextureCoordHandle = GLES20.glGetAttribLocation(mProgram, "inputTextureCoordinate")
        ;
        GLES20.glEnableVertexAttribArray(mTextureCoordHandle);

        // Stride 8 equals two floats per vertex, which matches the (u, v) pairs in
        // textureVertices.
        GLES20.glVertexAttribPointer(mTextureCoordHandle, 2, GLES20.GL_FLOAT, false, 8,textureVerticesBuffer);

        // Draw the square
        GLES20.glDrawElements(
                GLES20.GL_TRIANGLES, drawOrder.length,
                GLES20.GL_UNSIGNED_SHORT, drawListBuffer);

        // Disable vertex array
        GLES20.glDisableVertexAttribArray(mPositionHandle);
        // Both arrays are disabled after the draw so they do not stay enabled and pointing at this
        // class's client buffers for later draws.
        GLES20.glDisableVertexAttribArray(mTextureCoordHandle);

    }
	  
	  /**
	   * Draws a spherical cap of polar angles 0 to 60 degrees as 60 azimuth steps times 10 polar
	   * steps of 6 degrees each. That is 600 quads, and each one allocates two new direct buffers
	   * on every call.
	   */
	  public void draw2() {
	        // Add program to OpenGL ES environment
	        GLES20.glUseProgram(mProgram);

	        // get handle to vertex shader's vPosition member
	        mPositionHandle = GLES20.glGetAttribLocation(mProgram, "vPosition");

	        // Enable a handle to the triangle vertices
	        GLES20.glEnableVertexAttribArray(mPositionHandle);
	        // Set the attribute of the GLSL
	       
	        mTextureCoordHandle = GLES20.glGetAttribLocation(mProgram, "inputTextureCoordinate");
	        
	        GLES20.glEnableVertexAttribArray(mTextureCoordHandle);

	        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
	        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureID);

	        // i: azimuth in degrees, j: polar angle in degrees
	        for (int i = 0 ; i < 360 ; i=i+6)
	        {
	        // j stops before 60, so the last band spans 54 to 60 degrees.
	        for (int j = 0 ; j < 60 ; j=j+6)

	        {

			    // s_t and c_t are the sine and cosine of polar angle j, and s_p and c_p are those
			    // of azimuth i. The _n variants are the same values one 6-degree step further on.
			    float s_t = (float) Math.sin(j/180.0*M_PI),  c_t = (float) Math.cos(j/180.0*M_PI);
			    	float s_p = (float) Math.sin(i/180.0*M_PI),  c_p = (float) Math.cos(i/180.0*M_PI);
			    	// j + 6 is at most 60, so the modulo by 360 leaves it unchanged.
			    	float s_t_n = (float) Math.sin((j+6)%360/180.0*M_PI), c_t_n = (float) Math.cos((j+6)%360/180.0*M_PI);
			    	float s_p_n = (float) Math.sin((i+6)/180.0*M_PI ),	 c_p_n = (float) Math.cos((i+6)/180.0*M_PI);
                 
	        		// Quad corners in fan order (j, i), (j, i+6), (j+6, i+6), (j+6, i), each given
	        		// as (sin t cos p, sin t sin p, cos t) on the unit sphere.
	        		float vtx[]={  s_t*c_p,   s_t*s_p,   c_t,
	        	   				   s_t*c_p_n, s_t*s_p_n, c_t,
	        	   				   s_t_n*c_p_n, s_t_n*s_p_n, c_t_n,
	        	   				   s_t_n*c_p, s_t_n*s_p,   c_t_n
	        };
	        		
	        		// Projects each corner's x, y onto a disk centred at (0.5, 0.5) and flips v.
	        		// For example, i = 90 and j = 30 give the vertex (0, 0.5, 0.866) and the
	        		// texture coordinate (0.5, 1 - 0.75) = (0.5, 0.25).
	        		float tex[]={  0.5f+0.5f*s_t*c_p,     1.0f-(0.5f+0.5f* s_t*s_p),
	        					   0.5f+0.5f*s_t*c_p_n,   1.0f-(0.5f+0.5f* s_t*s_p_n),
	        					   0.5f+0.5f*s_t_n*c_p_n, 1.0f-(0.5f+0.5f* s_t_n*s_p_n),
	        					   0.5f+0.5f*s_t_n*c_p,   1.0f-(0.5f+0.5f* s_t_n*s_p)
		        		 	};
	        		 
	        		// The arrays are copied into direct native-order buffers because
	        		// glVertexAttribPointer reads client memory. position(0) makes GL start
	        		// reading at the first float.
	        		FloatBuffer vertexBuf = ByteBuffer.allocateDirect(vtx.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	        		vertexBuf.put(vtx).position(0);
	        		FloatBuffer textureVerticesBuf = ByteBuffer.allocateDirect(tex.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	        		textureVerticesBuf.put(tex).position(0);

	        		// Stride 0 tells GL the data is tightly packed, so the 3 position floats and 2
	        		// texture floats of each vertex are read back to back.
	        		GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT, false, 0, vertexBuf);
	        		GLES20.glEnableVertexAttribArray(mPositionHandle);
	        		GLES20.glVertexAttribPointer(mTextureCoordHandle,2, GLES20.GL_FLOAT, false, 0, textureVerticesBuf);
	        		GLES20.glEnableVertexAttribArray(mTextureCoordHandle);
	        		// A 4-vertex triangle fan produces the two triangles (0, 1, 2) and (0, 2, 3),
	        		// which cover the quad.
	        		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4);
	        		
	        		}
	        }

	        // After the loop, the attribute pointers still refer to the last quad's four vertices.
	        // The indices 0 to 3 in drawListBuffer therefore draw that quad again.
	        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
	        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureID);
	       
	        GLES20.glDrawElements(
	                GLES20.GL_TRIANGLES, drawOrder.length,
	                GLES20.GL_UNSIGNED_SHORT, drawListBuffer);

	        // Disable vertex array
	        GLES20.glDisableVertexAttribArray(mPositionHandle);
	        GLES20.glDisableVertexAttribArray(mTextureCoordHandle);

	        // Blocks until GL has finished executing all the commands issued above.
	        GLES20.glFinish();
	    }
		 
	    /**       
	     * Loads and compiles a vertex or fragment shader.
	     *       
	     * @return the shader handle
	     */      
	    private int loadShader(int type, String shaderCode) {   

	        // Creates a shader object of the given type, compiles the source into it and returns
	        // the handle. The compile status is left for the caller to check.
	        int shader = GLES20.glCreateShader(type);   

	        GLES20.glShaderSource(shader, shaderCode);   
	        GLES20.glCompileShader(shader);   

	        return shader;   

	    }   
	    /**
	     * Maps a 36x36 polar grid of image pixels (i: radius step, j: 10 degree
	     * rotation step) onto unit-sphere points and texture coordinates.
	     */
	    public void init()
	    {
	    	 // Worked example at i = 0, j = 0: theta is 0, r_pixel is 0.97 * 1920 / 72 = 25.87, X
	    	 // is 0 and Y is 25.87. Z is about 567.48 - 0.475 + 0.006 = 567.01, and the texture
	    	 // coordinate is (0.493, (680.64 - 25.87) / 1080) = (0.493, 0.606).
	    	 for (int i = 0 ; i < 36 ; i++){
	             for(int j = 0 ; j < 36; j++){

	                          // j * 10 * 2 * PI / 360 equals j * 10 degrees in radians, so 36
	                          // spokes cover the full circle.
	                          float theta = j * 10.0f * (float) Math.PI * 2.0f / 360.0f;
	                         
	                         // The ring radius grows in steps of 25.87 pixels, from 25.87 at i = 0
	                         // up to 931.2 at i = 35.
	                         float r_pixel = (float)((i+1)*0.97*Image_W/72.0);
	                         
	                         float X_pixel = r_pixel*(float)Math.sin(theta) ;
	                         
	                         float Y_pixel = r_pixel*(float)Math.cos(theta);
	                         
	                         // Evaluates the lens polynomial at the ring radius. It gives the z
	                         // used to lift the image point into 3D before normalising.
	                         float Z_pixel = (float) (a0 + a2*r_pixel*r_pixel + a3*r_pixel*r_pixel*r_pixel + a4*r_pixel*r_pixel*r_pixel*r_pixel);

	                         
	                         // Dividing by this length puts every grid point on the unit sphere.
	                         float R_pixel = (float) Math.sqrt(X_pixel*X_pixel+Y_pixel*Y_pixel+Z_pixel*Z_pixel);
	                         
	                         float X_sphere = X_pixel/R_pixel;
	                         float Y_sphere = Y_pixel/R_pixel;
	                         float Z_sphere = Z_pixel/R_pixel;
	                         
	                         // Pixel offsets are measured from (WC, HC). Subtracting Y flips the
	                         // image's row direction. At i = 35, j = 0 this gives v = (680.64 -
	                         // 931.2) / 1080 = -0.232, and at j = 9 it gives u = (946 + 931.2) /
	                         // 1920 = 0.978.
	                         float x_texture = (WC+X_pixel)/Image_W;
	                         float y_texture = (HC-Y_pixel)/ Image_H;
	                         
	                         
	                         m_points[i][j][0] =  X_sphere ;
	                         m_points[i][j][1] =  Y_sphere ;
	                         // z is negated, so grid points lie on the negative-z side of the
	                         // sphere, the same side as the pole (0, 0, -1) that paintGL uses.
	                         m_points[i][j][2] =  -Z_sphere ;
	                         texture[i][j][0]=  x_texture;
	                         texture[i][j][1]=  y_texture;
	             }
	         }
	    }
	    
	    /**
	     * Draws the grid built by init. Ring 0 gives 36 triangles that fan out from the pole. Each
	     * of rings 1 to 35 gives two triangles per spoke. That makes 2556 triangles, and each one
	     * allocates new direct buffers.
	     */
	    public void paintGL()
	    {
	    	      // Add program to OpenGL ES environment
		        GLES20.glUseProgram(mProgram);

		        // get handle to vertex shader's vPosition member
		        mPositionHandle = GLES20.glGetAttribLocation(mProgram, "vPosition");

		        // Enable a handle to the triangle vertices
		        GLES20.glEnableVertexAttribArray(mPositionHandle);
		        // Set the attribute of the GLSL

		        mTextureCoordHandle = GLES20.glGetAttribLocation(mProgram, "inputTextureCoordinate");
		        
		        GLES20.glEnableVertexAttribArray(mTextureCoordHandle);

	    	 	GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureID);

	         // i is the ring index and j is the spoke index, matching how init fills m_points and
	         // texture.
	         for (int i = 0 ; i < 36 ; i = i+1){
	              for(int j = 0 ; j < 36; j = j+1){

	                      // Ring 0 has no inner ring to connect to, so it is joined to the pole
	                      // instead.
	                      if(i==0){

	                          // innermost ring: triangles fan out from the pole
	                          if (j==35)
	                          {
                                  // The pole vertex (0, 0, -1) is the r = 0 limit of init's
                                  // mapping. Its texture coordinate (WC / Image_W, HC / Image_H)
                                  // is the grid centre. At j = 35 the triangle closes back to
                                  // spoke 0, because j + 1 would be 36 and index past the end of
                                  // the array.
                                  float[] vtx={0.0f,0.0f,-1.0f,m_points[i][j][0],m_points[i][j][1],m_points[i][j][2],m_points[i][0][0],m_points[i][0][1],m_points[i][0][2]};

                                  float[] tex={WC/Image_W,HC/Image_H,texture[i][j][0],texture[i][j][1],texture[i][0][0],texture[i][0][1]};

                                  FloatBuffer vertexBuf = ByteBuffer.allocateDirect(vtx.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                                  vertexBuf.put(vtx).position(0);
                                  FloatBuffer textureVerticesBuf = ByteBuffer.allocateDirect(tex.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                                  textureVerticesBuf.put(tex).position(0);

                                  GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT, false, 0, vertexBuf);
	        		         GLES20.glEnableVertexAttribArray(mPositionHandle);
	        		         GLES20.glVertexAttribPointer(mTextureCoordHandle,2, GLES20.GL_FLOAT, false, 0, textureVerticesBuf);
	        		         GLES20.glEnableVertexAttribArray(mTextureCoordHandle);
	        		         GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3);

	                          }
	                          else
	                          {
                                  // Same triangle as the j = 35 case, but joined to the next
                                  // spoke, j + 1.
                                  float[] vtx={0.0f,0.0f,-1.0f,m_points[i][j][0],m_points[i][j][1],m_points[i][j][2],m_points[i][j+1][0],m_points[i][j+1][1],m_points[i][j+1][2]};

                                  float[] tex={WC/Image_W,HC/Image_H,texture[i][j][0],texture[i][j][1],texture[i][j+1][0],texture[i][j+1][1]};

                                  FloatBuffer vertexBuf = ByteBuffer.allocateDirect(vtx.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                                  vertexBuf.put(vtx).position(0);
                                  FloatBuffer textureVerticesBuf = ByteBuffer.allocateDirect(tex.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                                  textureVerticesBuf.put(tex).position(0);

                                  GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT, false, 0, vertexBuf);
	        		         GLES20.glEnableVertexAttribArray(mPositionHandle);
	        		         GLES20.glVertexAttribPointer(mTextureCoordHandle,2, GLES20.GL_FLOAT, false, 0, textureVerticesBuf);
	        		         GLES20.glEnableVertexAttribArray(mTextureCoordHandle);
	        		         GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3);

	                          }


	                      }
	                      else
	                      {

	                          // outer rings: two triangles per quad, wrapping at the last rotation step
	                          if(j==35)
	                          {
                                  // Last spoke of an outer ring: the quad between rings i - 1 and
                                  // i closes back to spoke 0. The first triangle is (i-1, 35), (i,
                                  // 35), (i, 0).
                                  float[] vtx={m_points[i-1][j][0],m_points[i-1][j][1],m_points[i-1][j][2],m_points[i][j][0],m_points[i][j][1],m_points[i][j][2],m_points[i][0][0],m_points[i][0][1],m_points[i][0][2]};

                                  float[] tex={texture[i-1][j][0],texture[i-1][j][1],texture[i][j][0],texture[i][j][1],texture[i][0][0],texture[i][0][1]};

                                  FloatBuffer vertexBuf = ByteBuffer.allocateDirect(vtx.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                                  vertexBuf.put(vtx).position(0);
                                  FloatBuffer textureVerticesBuf = ByteBuffer.allocateDirect(tex.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                                  textureVerticesBuf.put(tex).position(0);

                                  GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT, false, 0, vertexBuf);
	        		         GLES20.glEnableVertexAttribArray(mPositionHandle);
	        		         GLES20.glVertexAttribPointer(mTextureCoordHandle,2, GLES20.GL_FLOAT, false, 0, textureVerticesBuf);
	        		         GLES20.glEnableVertexAttribArray(mTextureCoordHandle);
	        		          GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3);


                                  // The second triangle (i-1, 35), (i, 0), (i-1, 0) completes the
                                  // quad along the diagonal from (i-1, 35) to (i, 0).
                                  float[] vtx2={m_points[i-1][j][0],m_points[i-1][j][1],m_points[i-1][j][2],m_points[i][0][0],m_points[i][0][1],m_points[i][0][2],m_points[i-1][0][0],m_points[i-1][0][1],m_points[i-1][0][2]};

                                  float[] tex2={texture[i-1][j][0],texture[i-1][j][1],texture[i][0][0],texture[i][0][1],texture[i-1][0][0],texture[i-1][0][1]};

                                  FloatBuffer vertexBuf2 = ByteBuffer.allocateDirect(vtx2.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                                  vertexBuf2.put(vtx2).position(0);
                                  FloatBuffer textureVerticesBuf2 = ByteBuffer.allocateDirect(tex2.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                                  textureVerticesBuf2.put(tex2).position(0);

                                  GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT, false, 0, vertexBuf2);
	        		         GLES20.glEnableVertexAttribArray(mPositionHandle);
	        		         GLES20.glVertexAttribPointer(mTextureCoordHandle,2, GLES20.GL_FLOAT, false, 0, textureVerticesBuf2);
	        		         GLES20.glEnableVertexAttribArray(mTextureCoordHandle);
	        		         GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3);



                              }
                              else
                              {
                                  // Quad with corners (i-1, j), (i, j), (i, j+1), (i-1, j+1),
                                  // split along the diagonal from (i-1, j) to (i, j+1). This is
                                  // the first half.
                                  float[] vtx3={m_points[i-1][j][0],m_points[i-1][j][1],m_points[i-1][j][2],m_points[i][j][0],m_points[i][j][1],m_points[i][j][2],m_points[i][j+1][0],m_points[i][j+1][1],m_points[i][j+1][2]};

                                  float[] tex3={texture[i-1][j][0],texture[i-1][j][1],texture[i][j][0],texture[i][j][1],texture[i][j+1][0],texture[i][j+1][1]};

                                  FloatBuffer vertexBuf3 = ByteBuffer.allocateDirect(vtx3.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                                  vertexBuf3.put(vtx3).position(0);
                                  FloatBuffer textureVerticesBuf3 = ByteBuffer.allocateDirect(tex3.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                                  textureVerticesBuf3.put(tex3).position(0);

                                  GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT, false, 0, vertexBuf3);
	        		         GLES20.glEnableVertexAttribArray(mPositionHandle);
	        		         GLES20.glVertexAttribPointer(mTextureCoordHandle,2, GLES20.GL_FLOAT, false, 0, textureVerticesBuf3);
	        		         GLES20.glEnableVertexAttribArray(mTextureCoordHandle);
	        		         GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3);

                                  // Second half of the quad: (i-1, j), (i, j+1), (i-1, j+1). The
                                  // texture coordinates in tex4 use the same corner order, so each
                                  // vertex keeps its own image sample.
                                  float[] vtx4={m_points[i-1][j][0],m_points[i-1][j][1],m_points[i-1][j][2],m_points[i][j+1][0],m_points[i][j+1][1],m_points[i][j+1][2],m_points[i-1][j+1][0],m_points[i-1][j+1][1],m_points[i-1][j+1][2]};

                                  float[] tex4={texture[i-1][j][0],texture[i-1][j][1],texture[i][j+1][0],texture[i][j+1][1],texture[i-1][j+1][0],texture[i-1][j+1][1]};

                                  FloatBuffer vertexBuf4 = ByteBuffer.allocateDirect(vtx4.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                                  vertexBuf4.put(vtx4).position(0);
                                  FloatBuffer textureVerticesBuf4 = ByteBuffer.allocateDirect(tex4.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                                  textureVerticesBuf4.put(tex4).position(0);

                                  GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT, false, 0, vertexBuf4);
	        		         GLES20.glEnableVertexAttribArray(mPositionHandle);
	        		         GLES20.glVertexAttribPointer(mTextureCoordHandle,2, GLES20.GL_FLOAT, false, 0, textureVerticesBuf4);
	        		         GLES20.glEnableVertexAttribArray(mTextureCoordHandle);
	        		         GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3);

                              }


                      }
	             }
	         }

	    	 	// Binds the texture to unit 0 again before the final indexed draw.
	    	 	GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureID);

		        // The attribute arrays still hold the last triangle's 3 vertices.
		        GLES20.glDrawElements(
		        		GLES20.GL_TRIANGLES, 3,
		                GLES20.GL_UNSIGNED_SHORT, drawListBuffer);

		        // Both arrays are disabled so they do not stay enabled after this draw.
		        GLES20.glDisableVertexAttribArray(mPositionHandle);
		        GLES20.glDisableVertexAttribArray(mTextureCoordHandle);

		        // Waits for GL to finish all commands issued in this call.
		        GLES20.glFinish();

	    }
	
}
