# Stand-in, on 127.0.0.1:8089, for the config server and YouTube's search API, which can't be had here:
# it answers from the data files beside it, and serves thumb.png for every thumbnail.
import json
import pathlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DATA = pathlib.Path(__file__).parent / "data"
BASE = "http://127.0.0.1:8089"


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        query = {key: values[0] for key, values in parse_qs(url.query).items()}
        body = None
        if url.path == "/api/get_application.php":
            # The config of app N is appN.json; 404 for an id that has none.
            app = DATA / ("app%s.json" % query.get("id", ""))
            if query.get("id", "").isdigit() and app.exists():
                body = app.read_bytes()
        elif url.path == "/youtube/v3/search":
            # The videos (id, rating, title) whose title holds every word of q, by rating when order=rating.
            words = query.get("q", "").lower().split()
            videos = [line.split("\t") for line in (DATA / "videos.tsv").read_text().splitlines()]
            videos = [v for v in videos if all(word in v[2].lower() for word in words)]
            if query.get("order") == "rating":
                videos.sort(key=lambda v: -float(v[1]))
            body = json.dumps({"items": [{"id": {"videoId": v[0]}, "snippet": {"title": v[2], "thumbnails": {
                "default": {"url": BASE + "/thumb/" + v[0]}}}} for v in videos[:int(query.get("maxResults", 5))]]}).encode()
        elif url.path.startswith("/thumb/"):
            body = (DATA / "thumb.png").read_bytes()
        self.send_response(404 if body is None else 200)
        self.end_headers()
        self.wfile.write(body or b"")

    def log_message(self, *args):
        pass


ThreadingHTTPServer(("127.0.0.1", 8089), Handler).serve_forever()
