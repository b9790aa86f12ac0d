/*
 * Runs one pass over the library's areas from main and prints each result. The areas are ids and
 * dates, ID card checks, trace logging, RSA encryption and signatures, AES, HTTP calls to a local
 * server, and a Spring event. The crypto services get their keys from a keyregister that maps one
 * channel type to a freshly generated RSA key pair. The HTTP part starts a JDK HttpServer on a
 * free loopback port and stops it once both responses are read. The event part blocks main on a
 * static future until the listener completes it.
 */
package com.github.braretra.toolkit.example;

import com.github.braretra.toolkit.core.base.DateTimeTools;
import com.github.braretra.toolkit.core.base.IdCardTools;
import com.github.braretra.toolkit.core.base.IdGenerator;
import com.github.braretra.toolkit.core.base.LoggingTools;
import com.github.braretra.toolkit.core.crypto.AsymmetricCryptoKeyregister;
import com.github.braretra.toolkit.core.crypto.SignatureService;
import com.github.braretra.toolkit.core.crypto.SymmetricCryptoAlgorithm;
import com.github.braretra.toolkit.core.crypto.impl.AsymmetricCryptoServiceImpl;
import com.github.braretra.toolkit.core.crypto.impl.SignatureServiceImpl;
import com.github.braretra.toolkit.core.crypto.impl.SymmetricCryptoServiceImpl;
import com.github.braretra.toolkit.core.http.HttpMethod;
import com.github.braretra.toolkit.core.http.HttpTools;
import com.github.braretra.toolkit.core.spring.ApplicationContextTools;
import com.github.braretra.toolkit.core.spring.BizEvent;
import com.github.braretra.toolkit.core.support.spring.configurer.EventMulticasterConfigurer;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.time.LocalDateTime;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import javax.crypto.SecretKey;

import okhttp3.Response;

import org.springframework.context.ApplicationListener;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Uses the library as a caller would, one or two calls per area, and prints what each returns.
 */
public class ToolkitExample {

    /**
     * Static so that main and the listener Spring creates can share it without a bean lookup.
     */
    static final CompletableFuture<String> HANDLED_BY = new CompletableFuture<>();

    public static class OrderEvent extends BizEvent<String> {
        public OrderEvent(Object source, String data, String tag) {
            super(source, data, tag);
        }
    }

    /**
     * Registered as a bean by its class; its type argument limits it to OrderEvent.
     */
    public static class OrderListener implements ApplicationListener<OrderEvent> {
        @Override
        public void onApplicationEvent(OrderEvent event) {
            // Records the handling thread's name, which shows which thread the multicaster used.
            HANDLED_BY.complete(event.getData() + " handled on " + Thread.currentThread().getName());
        }
    }

    public static void main(String[] args) throws Exception {
        System.out.println("id: " + IdGenerator.next() + ", padded: " + IdGenerator.nextWithPadding('0', 25));
        System.out.println("now: " + DateTimeTools.dateTime2YYYY_MM_DD_HH_MM_SS(LocalDateTime.now()));
        String card = "110105199003071239";
        // The same card string feeds validation, birth date, province lookup and masking.
        System.out.println("id card valid: " + IdCardTools.isValidCard(card) + ", birth: " + IdCardTools.getBirthDate(card)
                + ", province: " + IdCardTools.getProvinceByIdCard(card) + ", masked: " + IdCardTools.hide(card, 6, 14));

        // Runs before getTraceId so that there is an id to read.
        LoggingTools.initTraceId();
        System.out.println("trace id: " + LoggingTools.getTraceId());
        // A LinkedHashMap keeps the entries in insertion order, order then state, for the one-line
        // log.
        Map<String, String> logInfo = new LinkedHashMap<>();
        logInfo.put("order", "1001");
        logInfo.put("state", "paid");
        LoggingTools.oneLineLog(logInfo);

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // Uses 2048-bit RSA keys; the same pair serves both encryption and signing below.
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        // Only the channel type "bank" resolves to a key; any other type gets null.
        AsymmetricCryptoKeyregister keyregister = new AsymmetricCryptoKeyregister() {
            @Override
            public PublicKey getPublicKeyByChannelType(String channelType) {
                return "bank".equals(channelType) ? pair.getPublic() : null;
            }

            @Override
            public PrivateKey getPrivateKeyByChannelType(String channelType) {
                return "bank".equals(channelType) ? pair.getPrivate() : null;
            }
        };
        AsymmetricCryptoServiceImpl rsa = new AsymmetricCryptoServiceImpl(keyregister);
        // Encrypts with the public key and decrypts with the private key of the same channel, so
        // the printout shows the plain text again.
        byte[] encrypted = rsa.encryptWithRsaAndPublicKey("bank", "secret text");
        System.out.println("RSA decrypted: " + new String(rsa.decryptWithRsaAndPrivateKey("bank", encrypted), StandardCharsets.UTF_8));
        SignatureServiceImpl signer = new SignatureServiceImpl(keyregister);
        SignatureService.SignatureAlgorithm algorithm = SignatureService.SignatureAlgorithm.SHA256withRSA;
        // The signature bytes are Base64-encoded because verify takes the signature as a String.
        String sign = Base64.getEncoder().encodeToString(signer.sign(algorithm, "amount=10", "bank"));
        // Verifying amount=11 against the signature made for amount=10 is expected to print false.
        System.out.println("signature verifies: " + signer.verify(algorithm, "amount=10", sign, "bank")
                + ", on changed text: " + signer.verify(algorithm, "amount=11", sign, "bank"));
        // The same AES key encrypts and decrypts, so the round trip returns the original text.
        SecretKey aesKey = SymmetricCryptoAlgorithm.AES.generateKey();
        SymmetricCryptoServiceImpl aes = new SymmetricCryptoServiceImpl();
        System.out.println("AES decrypted: " + new String(aes.decryptWithKey(aesKey, aes.encryptWithKey(aesKey, "aes text")),
                StandardCharsets.UTF_8));

        // Port 0 lets the system pick a free port, which is read back from getAddress below; a
        // backlog of 0 selects the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Echoes the request method and URI, so the output shows how HttpTools sent the params for
        // GET and POST.
        server.createContext("/", exchange -> {
            byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestURI()).getBytes(StandardCharsets.UTF_8);
            // Sends the exact body length as Content-Length before the body is written.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/orders";
        Map<String, Object> params = Collections.singletonMap("id", 1001);
        // Try-with-resources closes both responses, and the finally block stops the server even if
        // a request fails.
        try (Response get = HttpTools.request(HttpMethod.GET, url, params);
             Response post = HttpTools.request(HttpMethod.POST, url, params)) {
            System.out.println("HTTP GET answered: " + get.body().string());
            System.out.println("HTTP POST answered: " + post.body().string());
        } finally {
            // A delay of 0 stops the server without waiting for open exchanges.
            server.stop(0);
        }

        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(
                EventMulticasterConfigurer.class, OrderListener.class)) {
            // The static tool must hold the context before publishSpringEvent can reach it.
            ApplicationContextTools.initApplicationContext(context);
            ApplicationContextTools.publishSpringEvent(new OrderEvent(ToolkitExample.class, "order 1001", "paid"));
            // get has no time limit, so main waits here until the listener completes the future.
            System.out.println("event: " + HANDLED_BY.get());
        }
    }
}
