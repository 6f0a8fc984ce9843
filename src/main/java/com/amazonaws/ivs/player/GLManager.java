/*
 * Wraps OpenGL ES 2.0 calls that draw a texture as a full-screen quad. Each GL step runs through a
 * check helper. The helper drains glGetError after the call. The richer overloads also test a
 * post-condition and pass the partial result to a clean-up callback, so a half-built handle is not
 * returned. createTexture builds a configured Texture. createShader compiles, links and looks up
 * four shader variables into a Shader, whose draw binds the texture, uploads an identity MVP
 * matrix and the texture's transform, and draws four vertices as a triangle strip.
 */
package com.amazonaws.ivs.player;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import format.StringJoin;
import text.StringConcat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

class GLManager {

    /**
     * Returns null when glGetError reports nothing after run, otherwise a GLException labelled
     * with what; GL errors are returned, not thrown.
     */
    public static GLException check(String what, Runnable run) {
        run.run();
        return checkInternal(what);
    }

    /**
     * On any pending GL error the supplied value goes to cleanUp, if given, before the error is
     * returned, so a handle created by a failing call can be deleted; otherwise the value is
     * wrapped.
     */
    public static <V> Result<GLException,V> check(String what, Supplier<V> run, Consumer<V> cleanUp) {
        V retValue = run.get();
        GLException error = checkInternal(what);
        if (error != null) {
            if (cleanUp != null) {
                cleanUp.accept(retValue);
            }
            return Result.error(error);
        }
        return Result.value(retValue);
    }
    /**
     * Like the overload above, but a value that passes the GL error check must also satisfy check.
     * A false result also runs cleanUp and gives an error whose text is what plus " post condition
     * failed". For example, a failed compile sets no glGetError code, so only this predicate
     * catches it. check is called unconditionally here.
     */
    public static <V> Result<GLException,V> check(String what, Supplier<V> run, Consumer<V> cleanUp, Predicate<V> check) {
        V retValue = run.get();
        GLException error = checkInternal(what);
        if (error != null) {
            if (cleanUp != null) {
                cleanUp.accept(retValue);
            }
            return Result.error(error);
        }
        if (!check.test(retValue)) {
            if (cleanUp != null) {
                cleanUp.accept(retValue);
            }
            error = new GLException(new GLError(StringConcat.concat(what," post condition failed")));
            return Result.error(error);
        }
        return Result.value(retValue);
    }

    public GLManager() {}

    /**
     * Returns a Shader for the given texture target, or one error that combines every failure from
     * compiling, linking and the location lookups.
     */
    public static Result<GLException, Shader> createShader(int target) {
        // Only external (OES) textures have a fragment shader.
        String fragmentSource = target == Texture.textureExternalTarget ? Shader.FRAGMENT_SHADER_EXT : "";
        // A single shared GLException gathers errors from both compile steps, so a vertex failure
        // does not hide a fragment failure; the lambdas append to it through the effectively final
        // reference.
        GLException error = new GLException();
        Result<GLException, Integer> vertexShader = Shader.createShader(GLES20.GL_VERTEX_SHADER, Shader.VERTEX_SHADER)
            .ifError(err -> error.errors.addAll(err.errors));
        Result<GLException, Integer> fragmentShader = Shader.createShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource)
            .ifError(err -> error.errors.addAll(err.errors));
        // When either compile failed, the one that succeeded is deleted here, because no program
        // will own it.
        if (!error.errors.isEmpty()) {
            if (!vertexShader.isError()) {
                GLES20.glDeleteShader(vertexShader.getValue());
            }
            if (!fragmentShader.isError()) {
                GLES20.glDeleteShader(fragmentShader.getValue());
            }
            return Result.error(error);
        }
        Result<GLException, Integer> program = Shader.createShaderProgram(vertexShader.getValue(), fragmentShader.getValue());
        // Both shaders are deleted after linking, whatever the outcome. A shader attached to a
        // program is only flagged for deletion while the program lives, and a failed program was
        // already deleted by the link clean-up.
        GLES20.glDeleteShader(vertexShader.getValue());
        GLES20.glDeleteShader(fragmentShader.getValue());
        if (program.isError()) {
            return Result.error(program.getError());
        }
        int programHandle = program.getValue();
        // All four lookups run even after one fails, so every missing name appears in the combined
        // error. A variable the linker dropped as unused also returns -1 and fails here.
        Result<GLException, Integer> positionLocation = Shader.assignAttribLocation(programHandle, "aPosition")
            .ifError(err -> error.errors.addAll(err.errors));
        Result<GLException, Integer> texCoordLocation = Shader.assignAttribLocation(programHandle, "aTextureCoord")
            .ifError(err -> error.errors.addAll(err.errors));
        Result<GLException, Integer> mvpLocation = Shader.assignUniformLocation(programHandle, "uMVPMatrix")
            .ifError(err -> error.errors.addAll(err.errors));
        Result<GLException, Integer> texMatrixLocation = Shader.assignUniformLocation(programHandle, "uTexMatrix")
            .ifError(err -> error.errors.addAll(err.errors));
        if (error.errors.isEmpty()) {
            return Result.value(new Shader(programHandle, positionLocation.getValue(),
                texCoordLocation.getValue(), mvpLocation.getValue(), texMatrixLocation.getValue()));
        }
        // A failed lookup deletes the linked program, so the caller never receives a handle it
        // must release.
        GLES20.glDeleteProgram(programHandle);
        return Result.error(error);
    }

    /**
     * Holds a linked program handle and its cached variable locations; after release the handle is
     * deleted, so draw must not follow.
     */
    public static class Shader implements Releasable {
        private final static String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;"
            + "uniform mat4 uTexMatrix;"
            + "attribute vec4 aPosition;"
            + "attribute vec4 aTextureCoord;"
            + "varying vec2 vTextureCoord;"
            + "void main() {"
            + "gl_Position = uMVPMatrix * aPosition;"
            + "vTextureCoord = (uTexMatrix * aTextureCoord).xy;"
            + "}";
        private final static String FRAGMENT_SHADER_EXT =
            "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;"
            + "varying vec2 vTextureCoord;"
            + "uniform samplerExternalOES sTexture;"
            + "void main() {"
            + "gl_FragColor = texture2D(sTexture, vTextureCoord).rgba;"
            + "}";
        private final int mProgramHandle;
        private final int mPositionLocation;
        private final int mTexCoordLocation;
        private final int mMVPMatrixLocation;
        private final int mTexMatrixLocation;
        /**
         * Filled once by the static block and used as the MVP matrix, so the quad's clip-space
         * corners land on the viewport edges.
         */
        private final static float[] IDENTITY_MATRIX = new float[16];
        static {
            Matrix.setIdentityM(IDENTITY_MATRIX, 0);
        }

        private Shader(int programHandle, int positionLocation, int texCoordLocation, int mvpLocation, int texMatrixLocation) {
            mProgramHandle = programHandle;
            mPositionLocation = positionLocation;
            mTexCoordLocation = texCoordLocation;
            mMVPMatrixLocation = mvpLocation;
            mTexMatrixLocation = texMatrixLocation;
        }

        /**
         * Returns null on success, or the GL errors raised anywhere inside drawWith.
         */
        public GLException draw(GLManager.Texture texture) {
            return GLManager.check("Draw", () -> drawWith(texture));
        }

        @Override
        public void release() {
            GLES20.glDeleteProgram(mProgramHandle);
        }
        /**
         * The quad's vertices, kept in direct native-order buffers that GL can read as client-side
         * arrays. Positions span -1..1 and texture coordinates span 0..1 in the same corner order:
         * bottom-left, bottom-right, top-left, top-right. As a triangle strip these make two
         * triangles that cover the square.
         */
        public static class Drawable {
            private static final float[] POSITIONS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
            /**
             * Two floats of 4 bytes each: 8 bytes from one vertex to the next.
             */
            static final int POSITION_STRIDE = (2 * 4);
            private static final float[] TEXCOORDS = {0.f, 0.f, 1f, 0.f, 0.f, 1f, 1f, 1f};
            static final int TEXCOORD_STRIDE = (2 * 4);
            private static final int[] INDICES = { 0, 2, 3, 1, 0, 3 };
            static final FloatBuffer POSITION_BUF = createFloatBuffer(POSITIONS);
            static final FloatBuffer TEXCOORD_BUF = createFloatBuffer(TEXCOORDS);
            static final IntBuffer INDEX_BUF = createIntBuffer(INDICES);
            /**
             * Matches POSITIONS.length / 2 = 8 / 2 = 4.
             */
            static final int VERTEX_COUNT = 4;

            /**
             * Allocates a direct float buffer, and populates it with the float array
             * data.
             */
            public static FloatBuffer createFloatBuffer(float[] coords) {
                // Allocate a direct ByteBuffer, using 4 bytes per float, and copy
                // coords into it.
                ByteBuffer bb = ByteBuffer.allocateDirect(coords.length * Float.BYTES);
                // GL reads the raw bytes, so they must be in the device's native byte order.
                bb.order(ByteOrder.nativeOrder());
                FloatBuffer fb = bb.asFloatBuffer();
                fb.put(coords);
                // put leaves the position at the end, and GL reads from the buffer's current
                // position, so it is reset to 0.
                fb.rewind();
                return fb;
            }

            /**
             * Allocates a direct int buffer, and populates it with the int array
             * data.
             */
            public static IntBuffer createIntBuffer(int[] values) {
                // Allocate a direct ByteBuffer, using 4 bytes per int, and copy
                // values into it.
                ByteBuffer bb = ByteBuffer.allocateDirect(values.length * Integer.BYTES);
                bb.order(ByteOrder.nativeOrder());
                IntBuffer ib = bb.asIntBuffer();
                ib.put(values);
                ib.rewind();
                return ib;
            }
        }

        private static Result<GLException, Integer> createShader(int shaderType, String source) {
            // A GL error or a zero compile status deletes the shader object through the clean-up,
            // so an error result leaves no shader behind.
            var compile = check("Create Vertex Shader",
                () -> createCompiledShader(shaderType, source),
                GLES20::glDeleteShader,
                Shader::isShaderCompiled
            );
            return compile;
        }

        private static Result<GLException, Integer> createShaderProgram(int vertexShader, int fragmentShader) {
            // glLinkProgram reports failure only through GL_LINK_STATUS, so the predicate does the
            // detection; a zero handle from glCreateProgram fails the predicate as well.
            var link = check("Create Shader Program",
                () -> {
                    int programHandle = GLES20.glCreateProgram();
                    GLES20.glAttachShader(programHandle, vertexShader);
                    GLES20.glAttachShader(programHandle, fragmentShader);
                    GLES20.glLinkProgram(programHandle);
                    return programHandle;
                },
                GLES20::glDeleteProgram,
                Shader::checkProgramLinked
            );
            return link;
        }

        private static Result<GLException, Integer> assignUniformLocation(int program, String name) {
            // No clean-up is given because a location is not a GL object; -1 means the uniform is
            // absent.
            var location = check(StringJoin.join("Assign uniform ", name),
                () -> queryUniformLocation(program, name),
                null,
                Shader::isUniformLocationValid
            );
            return location;
        }

        private static Result<GLException, Integer> assignAttribLocation(int program, String name) {
            var location = check(StringJoin.join("Assign attribute ", name),
                () -> queryAttribLocation(program, name),
                null,
                Shader::isAttribLocationValid
            );
            return location;
        }
        private static Integer createCompiledShader(int shaderType, String source) {
            int shader = GLES20.glCreateShader(shaderType);
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            return shader;
        }

        private static Integer queryUniformLocation(int program, String name) {
            return GLES20.glGetUniformLocation(program, name);
        }
        private static boolean isUniformLocationValid(Integer location) {
            return location >= 0;
        }

        private static Integer queryAttribLocation(int program, String name) {
            return GLES20.glGetAttribLocation(program, name);
        }
        private static boolean isAttribLocationValid(Integer location) {
            return location >= 0;
        }

        /**
         * Reads GL_COMPILE_STATUS, which is 0 (GL_FALSE) when compilation failed.
         */
        private static boolean isShaderCompiled(Integer shader) {
            int[] status = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
            return status[0] != 0;
        }
        private static boolean checkProgramLinked(Integer program) {
            if (program == 0) {
                return false;
            }
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            return linkStatus[0] != 0;
        }

        /**
         * Uses texture unit 0. The sampler uniform is never set, so it keeps its default value of
         * 0 and reads from that unit.
         */
        private void drawWith(Texture texture) {
            // Configure shader/geometry.
            GLES20.glUseProgram(mProgramHandle);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(texture.targetType, texture.id);
            GLES20.glUniformMatrix4fv(mMVPMatrixLocation, 1, false, IDENTITY_MATRIX, 0);
            // texture.transform must hold 16 floats in column-major order. A fresh Texture holds
            // all zeros, which maps every coordinate to (0,0), so one texel is sampled until a
            // real matrix is filled in.
            GLES20.glUniformMatrix4fv(
                mTexMatrixLocation,
                /*count=*/ 1,
                /*transpose=*/ false,
                /*value=*/ texture.transform,
                /*offset=*/ 0);

            /* enable vertex arrays */
            GLES20.glEnableVertexAttribArray(mPositionLocation);
            GLES20.glVertexAttribPointer(
                mPositionLocation,
                2,
                GLES20.GL_FLOAT,
                false,
                Drawable.POSITION_STRIDE,
                Drawable.POSITION_BUF);
            GLES20.glEnableVertexAttribArray(mTexCoordLocation);
            GLES20.glVertexAttribPointer(
                mTexCoordLocation,
                2,
                GLES20.GL_FLOAT,
                false,
                Drawable.TEXCOORD_STRIDE,
                Drawable.TEXCOORD_BUF);

            // Draw
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, Drawable.VERTEX_COUNT);

            // Disable buffer attributes and textures.
            GLES20.glDisableVertexAttribArray(mPositionLocation);
            GLES20.glDisableVertexAttribArray(mTexCoordLocation);
            GLES20.glBindTexture(texture.targetType, 0);
            GLES20.glUseProgram(0);
        }

    }

    /**
     * A GL texture name with its target, its texture-space transform and a presentation timestamp.
     * release sets id to -1, so a second release does nothing.
     */
    public static class Texture implements Releasable {
        static final int texture2DTarget = GLES20.GL_TEXTURE_2D;
        static final int textureExternalTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
        final int targetType;
        int id;
        float[] transform;
        long presentationTimestamp = 0;

        private Texture(int id, int targetType) {
            this.id = id;
            this.targetType = targetType;
            // Transform matrix for manipulating the texture space.
            transform = new float[16];
        }

        @Override
        public void release() {
            // A released texture has id -1, so this guard keeps glDeleteTextures from being called
            // twice for the same name.
            if (id >= 0) {
                final int[] textures = new int[]{id};
                // release texture
                GLES20.glDeleteTextures(1, textures, 0);
                id = -1;
            }
        }

        public void setPresentationTimestamp(long ts) {
            presentationTimestamp = ts;
        }
    }

    /**
     * Generates and configures one texture for target. If GL reports any error, the partly built
     * Texture is released, which deletes its generated name.
     */
    public static Result<GLException, Texture> createTexture(int target) {
        int[] ids = new int[1];
        var ret = check("Create Texture",
            () -> createTextureObject(ids, target),
            Texture::release
        );
        return ret;
    }

    /**
     * glGetError returns one flag per call and several can be pending, so the loop drains all of
     * them into one GLError. Flags left by earlier unchecked calls are also drained and reported
     * under what. With none pending, the result is null.
     */
    private static GLException checkInternal(String what) {
        GLException error = null;
        GLError glError = null;
        int errCode;
        while ((errCode = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            if (glError == null) {
                glError = new GLError(what);
            }
            glError.appendErrorCode(errCode);
        }
        if (glError != null) {
            error = new GLException(glError);
        }
        return error;
    }

    /**
     * Sets nearest filtering for minification and linear for magnification, and clamps both axes
     * to the edge, the only wrap mode external OES textures accept. It then unbinds the target,
     * leaving the name configured but not bound.
     */
    private static Texture createTextureObject(int[] textureId, int target) {
        // Create the texture name
        GLES20.glGenTextures(1, textureId, 0);
        GLES20.glBindTexture(target, textureId[0]);

        /* texture parameters */
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        // wrap texture coordinates
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        GLES20.glBindTexture(target, 0);

        return new Texture(textureId[0], target);
    }

}
