-- Base de l'application kb : table info (colonnes oid et version de DODS) et données d'exemple
create table info (
  type varchar(30),
  titre varchar(80),
  contenu varchar(255),
  oid decimal(19, 0) not null primary key,
  version integer not null
);
-- identifiants des nouveaux objets
create sequence objectid start with 100;

insert into info (type, titre, contenu, oid, version) values
  ('Client', 'Exemplia', 'La Défense, contrat de maintenance annuel', 1, 0),
  ('Client', 'Durand et Fils', 'Quincaillerie à Lyon, commandes mensuelles', 2, 0),
  ('Fournisseur', 'Papeteries du Centre', 'Papier et fournitures de bureau, livraison sous 48 h', 3, 0),
  ('Fournisseur', 'InfoMatériel', 'Postes de travail et serveurs', 4, 0),
  ('Partenaire', 'Exemple Conseil', 'Conseil en organisation, missions communes', 5, 0),
  ('Prospect', 'Martin SA', 'Rendez-vous à prévoir pour une démonstration', 6, 0),
  ('Autre', 'Salon Mobilité', 'Salon professionnel en juin, stand à réserver', 7, 0);
