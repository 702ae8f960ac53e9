/*
 * Stand-in for the image storage that the app uploads to (a cloud object storage, which can't be
 * had here): its form upload, a multipart POST of token, key and file to the upload host's root,
 * keeps the file's bytes under the key when the token is one that getQiniuInfo handed out; the
 * image host's addresses (GET /img/<key>, /img/<key>/<w>x<h>) serve them back as they were kept
 * (the app scales what it loads); rotateQiniuImage keeps a turned copy under a new key.
 */
package com.dormevio.zhiyue.android.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.ResponseBody;

final class Storage {
    private static final Pattern FIELD = Pattern.compile("name=\"([^\"]*)\"");

    private Storage() {
    }

    /** The form upload: answers the key that the bytes are kept under. */
    static JsonNode upload(HttpExchange exchange, Store store) throws IOException, ServerError {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/form-data")) {
            throw new ServerError(400, "an upload is a multipart form");
        }
        Map<String, byte[]> fields = new HashMap<>();
        try (MultipartReader reader = new MultipartReader(
                ResponseBody.create(exchange.getRequestBody().readAllBytes(), MediaType.get(type)))) {
            for (MultipartReader.Part part = reader.nextPart(); part != null; part = reader.nextPart()) {
                Matcher field = FIELD.matcher(String.valueOf(part.headers().get("Content-Disposition")));
                if (field.find()) {
                    fields.put(field.group(1), part.body().readByteArray());
                }
            }
        }
        String token = fields.containsKey("token") ? new String(fields.get("token"), StandardCharsets.UTF_8) : null;
        String key = fields.containsKey("key") ? new String(fields.get("key"), StandardCharsets.UTF_8) : null;
        synchronized (store) {
            ObjectNode grant = store.get("uploadTokens", token);
            if (grant == null) {
                throw new ServerError(401, "the upload token is not valid");
            }
            if (key == null || key.isEmpty() || !fields.containsKey("file")) {
                throw new ServerError(400, "an upload needs a key and a file");
            }
            keep(store, key, Json.text(grant, "userId"), fields.get("file"));
        }
        ObjectNode node = Json.object();
        node.put("key", key);
        return node;
    }

    private static void keep(Store store, String key, String userId, byte[] bytes) {
        ObjectNode file = Json.object();
        file.put("id", key);
        file.put("userId", userId);
        file.put("bytes", bytes);
        store.add("uploads", file);
    }

    /** The bytes kept under a key, or null. */
    static byte[] bytes(Store store, String key) throws IOException {
        ObjectNode file = store.get("uploads", key);
        return file == null || !file.has("bytes") ? null : file.get("bytes").binaryValue();
    }

    /** The images (ImageInfo) of the ids, each with its size where it holds a stored picture. */
    static ArrayNode images(Store store, JsonNode ids) {
        ArrayNode images = Json.array();
        for (JsonNode id : ids == null ? Json.array() : ids) {
            ObjectNode info = images.addObject().put("imageId", id.asText());
            try {
                byte[] bytes = bytes(store, id.asText());
                BufferedImage image = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
                if (image != null) {
                    info.put("width", image.getWidth()).put("height", image.getHeight());
                }
            } catch (IOException e) {
                // not a picture: no size to tell
            }
        }
        return images;
    }

    /** GET /img/<key>, with or without a size after it. */
    static void serve(HttpExchange exchange, Store store) throws IOException {
        String key = exchange.getRequestURI().getPath().substring("/img/".length()).split("/")[0];
        byte[] bytes;
        synchronized (store) {
            bytes = bytes(store, key);
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes));
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** rotateQiniuImage: the image of imageId turned clockwise by rotate degrees, kept under newImageId. */
    static Handler rotate(Store store) {
        return call -> {
            ObjectNode file = store.find("uploads", call.require("imageId"));
            String newId = call.require("newImageId");
            int turns = ((call.num(0, "rotate") % 360 + 360) % 360) / 90;
            try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(bytes(store, Store.id(file))))) {
                Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
                if (!readers.hasNext()) {
                    throw new ServerError(400, "not an image: " + Store.id(file));
                }
                ImageReader reader = readers.next();
                reader.setInput(in);
                BufferedImage image = reader.read(0);
                boolean png = reader.getFormatName().equalsIgnoreCase("png");
                for (int t = 0; t < turns; t++) {
                    BufferedImage turned = new BufferedImage(image.getHeight(), image.getWidth(),
                            png ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
                    for (int y = 0; y < image.getHeight(); y++) {
                        for (int x = 0; x < image.getWidth(); x++) {
                            turned.setRGB(image.getHeight() - 1 - y, x, image.getRGB(x, y));
                        }
                    }
                    image = turned;
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, png ? "png" : "jpg", out);
                keep(store, newId, Json.text(file, "userId"), out.toByteArray());
            } catch (IOException e) {
                throw new ServerError(400, "not an image: " + Store.id(file));
            }
            return Json.ok("rotated");
        };
    }
}
